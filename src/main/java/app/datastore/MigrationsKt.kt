/*
 * Runs DataMigrations through a caller-supplied callback, then calls cleanUp on each migration
 * that was applied. It also builds a DataStore with no corruption handler.
 */
package app.datastore

import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.Serializer
import java.io.File
import kotlinx.coroutines.CoroutineScope

internal suspend fun <T> migrateData(
  migrations: List<DataMigration<Any>>,
  migrate: MigrationCallback<T>,
) {
  val cleanUps: MutableList<CleanUpContinuation> = mutableListOf()

  // If the callback throws, the exception leaves here and no cleanUp runs.
  migrate(MigrateEachContinuation(migrations, cleanUps))

  var thrown: Throwable? = null

  // Every cleanUp runs. If, say, the first and third fail, the first exception is thrown with the
  // third attached as suppressed.
  for (cleanUp in cleanUps) {
    try {
      cleanUp()
    } catch (e: Throwable) {
      if (thrown == null) {
        thrown = e
      } else {
        thrown.addSuppressed(e)
      }
    }
  }

  if (thrown != null) {
    throw thrown
  }
}


internal fun <T> createDataStore(
  serializer: Serializer<T>,
  migrations: List<DataMigration<Any>> = listOf(),
  scope: CoroutineScope,
  produceFile: () -> File,
): DataStore<T> = DataStoreFactory.create(
  produceFile = produceFile,
  serializer = serializer,
  migrations = migrations as List<DataMigration<T>>,
  corruptionHandler = null,
  scope = scope,
)
