// Stand-in for a library's holder of the latest value (shrunk names in app/flow/
// FlowEventCollector kind 4): `c` keeps the last p_2 handed over.
package r6

import java.util.concurrent.atomic.AtomicReference

class p_2

class E_2 {
    @JvmField
    val c: AtomicReference<p_2?> = AtomicReference(null)
}
