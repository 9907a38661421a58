package app.flow

import kotlinx.coroutines.flow.FlowCollector

/** Passes each hint on tagged with the generation [index] (kind 1); other kinds pass values as they are. */
class ForwardingCollector(
    private val downstream: FlowCollector<Any?>,
    private val index: Int,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        downstream.emit(if (kind == 1) PageIndex(index, value as ViewportHint) else value)
    }
}
