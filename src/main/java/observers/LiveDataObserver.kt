package observers

import androidx.lifecycle.Observer

/** Observer that hands every value to [callback]; [kind] tells which screen's observer it is. */
class LiveDataObserver(private val kind: Int, private val callback: (Any?) -> Any?) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        callback(value)
    }
}
