// Stand-in for the Datatransport SQLite event store (Firebase, not served): database access,
// transactions, cursor helper and the dropped-event counter.
package eventstore

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import encoding.Encoding
import javax.inject.Provider
import metrics.DropReason
import priority.PriorityMapping
import transport.EventRecord
import transport.TransportContext

fun interface StoreFunction {
    fun apply(input: Any?): Any?
}

class StoreConfig(@JvmField val maxStorageBytes: Long, @JvmField val maxBlobBytes: Int) {
    companion object {
        /**
         * Keeps only the storage and per-row blob caps; the library's default also sets a load
         * batch size, lock timeout and event clean-up age.
         */
        @JvmField val DEFAULT = StoreConfig(10L * 1024 * 1024, 80 * 1024)
    }
}

class PersistedEvent(val id: Long, val transportContext: TransportContext?, val event: EventRecord)

class EventStore(
    private val db: SQLiteDatabase,
    @JvmField val config: StoreConfig,
    @JvmField val clock: Any,
    @JvmField val nameProvider: Provider<String>
) {
    fun database(): SQLiteDatabase = db

    fun inTransaction(function: StoreFunction): Any? {
        db.beginTransaction()
        try {
            val result = function.apply(db)
            db.setTransactionSuccessful()
            return result
        } finally {
            db.endTransaction()
        }
    }

    fun recordDrop(count: Long, reason: DropReason, logSource: String?) {
        val args = arrayOf<Any?>(count, logSource, reason.ordinal)
        val found = useCursor(
            db.rawQuery(
                "SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?",
                arrayOf(logSource, reason.ordinal.toString())
            )
        ) { (it as Cursor).count > 0 } as Boolean
        if (found) {
            db.execSQL(
                "UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?",
                args
            )
        } else {
            db.execSQL("INSERT INTO log_event_dropped (events_dropped_count, log_source, reason) VALUES (?, ?, ?)", args)
        }
    }

    companion object {
        @JvmField val DEFAULT_ENCODING = Encoding("proto")

        /**
         * Matches backend name and priority only; the library's lookup also matches extras (or
         * null extras), so here contexts differing only in extras share a row.
         */
        @JvmStatic
        fun findContextId(db: SQLiteDatabase, context: TransportContext): Long? =
            useCursor(
                db.rawQuery(
                    "SELECT _id FROM transport_contexts WHERE backend_name = ? AND priority = ?",
                    arrayOf(context.backendName, PriorityMapping.toValue(context.priority).toString())
                )
            ) { val c = it as Cursor; if (c.moveToNext()) c.getLong(0) else null } as Long?

        @JvmStatic
        fun useCursor(cursor: Cursor, function: StoreFunction): Any? =
            try {
                function.apply(cursor)
            } finally {
                cursor.close()
            }
    }
}

/** Kind 2: counts events dropped after too many attempts, per transport name (COUNT, name rows). */
class StoreCursorCallback(private val store: EventStore, private val kind: Int) : StoreFunction {
    override fun apply(input: Any?): Any? {
        val cursor = input as Cursor
        while (cursor.moveToNext()) {
            store.recordDrop(cursor.getInt(0).toLong(), DropReason.MAX_RETRIES_REACHED, cursor.getString(1))
        }
        return null
    }
}
