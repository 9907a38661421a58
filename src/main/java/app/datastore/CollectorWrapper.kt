/*
 * Holds a suspend action, its deferred result, a failure outcome and caller context as one
 * MigrationStep.
 */
package app.datastore

import kotlinx.coroutines.CompletableDeferred
import kotlin.coroutines.CoroutineContext

internal class CollectorWrapper(
    val action: suspend (Any?) -> Any?,
    val channel: CompletableDeferred<Any?>,
    val failure: MigrationOutcome,
    val callerContext: CoroutineContext
) : MigrationStep()
