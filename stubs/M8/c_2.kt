// Stand-in for kotlinx.coroutines' internal flow sentinel NULL (shrunk name in
// app/flow/FlowEventCollector): `b` marks "no element yet".
package M8

class c_2 {
    companion object {
        @JvmField
        val b: Any = Any()
    }
}
