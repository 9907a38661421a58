// Stand-ins for paging-common's fetcher-snapshot internals (internal in androidx.paging) that
// app/flow/PagerHolder and PageCollectLambda name: the snapshot state with its append generation
// channel, the onStart step that replays the current generation, and the snapshot that turns
// generations into viewport hints.
package app.flow

import androidx.paging.LoadType
import androidx.paging.PagingConfig
import kotlin.coroutines.Continuation
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

class PageSource(val config: PagingConfig) {
    var appendGenerationId = 0
    val generationChannel = Channel<Int>(Channel.CONFLATED)
}

class GenerationStartLambda(private val state: PageSource, continuation: Continuation<*>?) :
    suspend (FlowCollector<Int>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Int>) {
        state.generationChannel.trySend(state.appendGenerationId)
    }
}

class FlowPager(val holder: PagerHolder, val hintHandler: HintHandler = HintHandler()) {
    /** The newest hint for a load, tagged with its generation. */
    var latestHint: PageIndex? = null

    companion object {
        @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
        suspend fun collectHints(pager: FlowPager, generations: Flow<Int>, loadType: LoadType) {
            generations
                .flatMapLatest { id -> pager.hintHandler.hintFor(loadType).map { PageIndex(id, it as ViewportHint) } }
                .collect { pager.latestHint = it }
        }
    }
}
