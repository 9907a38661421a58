/*
 * A MigrationOutcome whose only data is the throwable finalException.
 */
package app.datastore

internal class MigrationFailure(val finalException: Throwable) : MigrationOutcome()
