// Stand-ins for kotlinx.coroutines' channel-backed collector internals that app/flow/
// FlowEventCollector (kinds 1 and 5) names by their shrunk names: each hands what it gets to its
// channel.
package K8

import kotlinx.coroutines.channels.SendChannel

class l_2(private val channel: SendChannel<Any?>) {
    fun f(value: Unit) {
        channel.trySend(value)
    }

    suspend fun l(value: Any?) {
        channel.send(value)
    }
}

open class v_2(@JvmField val f: l_2)

class w_2(f: l_2) : v_2(f)
