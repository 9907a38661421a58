// Stand-ins for paging-common's viewport hint handler internals (internal in androidx.paging)
// named by their shrunk names in app/compat/CompatWrapper kind 15: the handler with its two hint
// holders (a: prepend, b: append) and lock, and a holder with its hint flow.
package B1

import java.util.concurrent.locks.ReentrantLock
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class T_2 {
    @JvmField val b = MutableSharedFlow<Any?>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
}

class t_2 {
    @JvmField var a: Any? = null
    @JvmField var b: Any? = null
    @JvmField var d: ReentrantLock? = null
    @JvmField var e: Any? = null
}
