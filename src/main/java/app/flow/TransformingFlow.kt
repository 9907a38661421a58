package app.flow

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow over [source] that forwards to the downstream collector through a
 * collector chosen by [kind], configured with [count].
 */
class TransformingFlow(
    val source: Flow<Any?>,
    val count: Int,
    val kind: Int,
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Each collect call builds a new counter, so collecting again starts from zero. Every kind
        // other than 0 and 1 takes the last branch.
        when (kind) {
            0 -> source.collect(ForwardingCollector(collector, count, 1))
            1 -> source.collect(L8.I_2(Ref.IntRef(), count, collector, 0))
            else -> {
                val counter = Ref.IntRef()
                try {
                    val wrapper = L8.I_2(counter, count, collector, 1)
                    // An abort meant for another collector is rethrown, so nested collections
                    // don't swallow each other's aborts.
                    source.collect(wrapper)
                } catch (e: M8.a_2) {
                    // Only the abort raised for this collector ends collection quietly
                    if (e.b !== collector) throw e
                }
            }
        }
    }
}
