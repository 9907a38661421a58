// Stand-in for kotlinx.coroutines' AbortFlowException as app/flow/TransformingFlow names it:
// thrown to stop collecting once enough values were taken; `b` is the collector it belongs to.
package M8

import java.util.concurrent.CancellationException

class a_2(@JvmField val b: Any?) : CancellationException("Flow was aborted, no more elements needed")
