package app.datastore

import androidx.datastore.core.DataMigration

internal class MigrateEachContinuation(
  private val migrations: List<DataMigration<Any>>,
  private val cleanUps: MutableList<CleanUpContinuation>,
) {
  /**
   * Applies migrations in list order, each seeing the previous result. Ones whose shouldMigrate
   * returns false are skipped.
   */
  suspend operator fun invoke(value: Any): Any {
    var curData = value
    for (migration in migrations) {
      if (migration.shouldMigrate(curData!!)) {
        // This is added before calling migrate so we can always clean up.
        cleanUps.add(CleanUpContinuation(migration))
        curData = migration.migrate(curData)
      }
    }

    return curData!!
  }
}
