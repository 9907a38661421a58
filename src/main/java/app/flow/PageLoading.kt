package app.flow

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import paging.PageEvent

/** A request to load one page: which end and the key to load from. */
class LoadRequest(val loadType: androidx.paging.LoadType, val key: Any?)

/** Counts the loads started and those still running. */
class LoadTracker {
    var started = 0
    var running = 0
}

/** Starts the loads requested of one snapshot. */
class SnapshotLoader(val load: (LoadRequest) -> Unit) {
    companion object {
        fun handle(loader: SnapshotLoader, tracker: LoadTracker, request: LoadRequest) {
            tracker.started++
            tracker.running++
            try {
                loader.load(request)
            } finally {
                tracker.running--
            }
        }
    }
}

/** Shows page events; they are handled in [context]. */
class DataPresenter(val context: CoroutineContext, val onEvent: (PageEvent) -> Unit)

/** Hands one page event to the presenter, then tells the callback. */
class PageEventHandler(
    private val event: PageEvent,
    private val presenter: DataPresenter,
    private val callback: PageCallback,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        presenter.onEvent(event)
        callback.onPage(event)
    }
}
