package app.datastore2

import android.content.Context
import app.datastore.DataStoreImpl
import app.datastore.MigrationInitializer
import app.datastore.defaults.NoOpCorruptionPolicy
import app.datastore.handlers.FileCorruptionHandler
import app.datastore.preferences.PreferenceFileProducer
import app.datastore.preferences.PreferenceSerializer
import app.datastore.preferences.PreferenceStore
import app.util.AdConfig
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope

/**
 * Property delegate that builds one PreferenceStore per delegate instance on first read, then
 * returns that same store.
 */
class PreferenceDataStoreDelegate (
    val name: String,
    private val corruptionHandler: FileCorruptionHandler?,
    private val produceMigrations: (Context) -> List<*>,
    private val scope: CoroutineScope
) {
    private val lock = Any()
    @Volatile private var store: PreferenceStore? = null

    operator fun getValue(thisRef: Context, property: KProperty<*>): PreferenceStore =
        store ?: synchronized(lock) {
            if (store == null) {
                // Only the application context is kept, never the caller's Context.
                val applicationContext = thisRef.applicationContext
                store = PreferenceStore(
                    DataStoreImpl(
                        PreferenceFileProducer(ActionHandler(0, applicationContext, this), 0),
                        PreferenceSerializer.INSTANCE,
                        AdConfig.listOfSingle(MigrationInitializer(produceMigrations(applicationContext), null)),
                        (corruptionHandler ?: NoOpCorruptionPolicy()),
                        scope
                    )
                )
            }
            store!!
        }
}
