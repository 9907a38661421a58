package utils

import android.os.SystemClock
import android.view.View

/** Runs [block] for a click on [view] unless the previous accepted click was less than [ms] ago. */
class DebouncedClickListener(
    private val ms: Long,
    private val view: View,
    private val block: () -> Unit,
) : View.OnClickListener {
    private var lastClick = 0L

    override fun onClick(v: View?) {
        val now = SystemClock.elapsedRealtime()
        if (lastClick != 0L && now - lastClick < ms) return
        lastClick = now
        block()
    }
}
