/*
 * Runs the product, purchase and subscription queries on the IO dispatcher, then runs
 * FinishSyncJob on the main dispatcher. Each withContext suspends until its job returns, so the
 * three queries run one after another rather than in parallel.
 */
package app.billing

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

class SyncCoroutine(private val manager: AnalyticsHelper) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Each query job gets its own deferred, and if a job never completes it, the sync never
        // reaches FinishSyncJob.
        val firstDeferred = CompletableDeferred<Unit>()
        val secondDeferred = CompletableDeferred<Unit>()
        val thirdDeferred = CompletableDeferred<Unit>()
        val ioDispatcher = Dispatchers.IO
        withContext(ioDispatcher, ProductQueryJob(manager, firstDeferred))
        withContext(ioDispatcher, PurchaseQueryJob(manager, secondDeferred))
        withContext(ioDispatcher, SubscriptionQueryJob(manager, thirdDeferred))
        // Wait until all three queries have signalled completion
        awaitAll(firstDeferred, secondDeferred, thirdDeferred)
        withContext(Dispatchers.Main, FinishSyncJob(manager))
    }
}
