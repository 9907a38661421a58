package app.datastore

/**
 * Defers one migration's cleanUp so it runs only after every migration has finished.
 */
internal class CleanUpContinuation(private val migration: Migration) {
    suspend operator fun invoke() {
        migration.cleanUp()
    }
}
