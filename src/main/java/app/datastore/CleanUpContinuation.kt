/*
 * Defers one migration's cleanUp to a later suspend invoke call.
 */
package app.datastore

import androidx.datastore.core.DataMigration

internal class CleanUpContinuation(private val migration: DataMigration<Any>) {
    suspend operator fun invoke() {
        migration.cleanUp()
    }
}
