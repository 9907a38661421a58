package app.datastore2

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import java.io.File
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope

/**
 * Property delegate that builds one PreferenceStore per delegate instance on first read, then
 * returns that same store.
 */
class PreferenceDataStoreDelegate (
    val name: String,
    private val corruptionHandler: ReplaceFileCorruptionHandler<Preferences>?,
    private val produceMigrations: (Context) -> List<DataMigration<Preferences>>,
    private val scope: CoroutineScope
) {
    private val lock = Any()
    @Volatile private var store: DataStore<Preferences>? = null

    operator fun getValue(thisRef: Context, property: KProperty<*>): DataStore<Preferences> =
        store ?: synchronized(lock) {
            if (store == null) {
                // Only the application context is kept, never the caller's Context.
                val applicationContext = thisRef.applicationContext
                // The public factory checks the file's preferences_pb extension, serializes
                // preferences, runs the migrations first and falls back to no corruption handling
                // (the library's own store internals are not public).
                store = PreferenceDataStoreFactory.create(
                    corruptionHandler,
                    produceMigrations(applicationContext),
                    scope
                ) { ActionHandler(0, applicationContext, this).invoke() as File }
            }
            store!!
        }
}
