// Stand-in for the kotlinx.coroutines drop/take collector that app/flow/TransformingFlow names by
// its shrunk name: kind 0 drops the first `count` values, kind 1 takes `count` values and then
// aborts the flow with M8.a_2 owned by the downstream collector.
package L8

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class I_2(
    private val counter: Ref.IntRef,
    private val count: Int,
    private val downstream: FlowCollector<Any?>,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (kind == 0) {
            if (counter.element >= count) downstream.emit(value) else counter.element++
        } else {
            if (++counter.element < count) {
                downstream.emit(value)
            } else {
                downstream.emit(value)
                throw M8.a_2(downstream)
            }
        }
    }
}
