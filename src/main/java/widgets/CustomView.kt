package widgets

import android.content.Context
import android.view.View

/** A view that redraws itself from a posted runnable. */
open class CustomView(context: Context) : View(context)

/** Posted by a CustomView; kind 3 redraws the view. */
class CustomViewRunnable(private val view: CustomView, private val kind: Int) : Runnable {
    override fun run() {
        view.invalidate()
    }
}
