/*
 * Binds the time_option_layout panel's four timer icons, finding each one in the constructor.
 */
package databinding

import android.view.View
import android.widget.ImageView
import com.example.timewarpscan.R

/** Hand-written view binding of layout time_option_layout (camera timer panel). */
class TimeOptionLayoutBinding(val root: View) {
    /**
     * requireViewById throws IllegalArgumentException for a missing id, so building the binding
     * fails at once.
     */
    val disableFlash: ImageView = root.requireViewById(R.id.disableFlash)
    val threeSec: ImageView = root.requireViewById(R.id.threeSec)
    val fiveSec: ImageView = root.requireViewById(R.id.fiveSec)
    val sevenSec: ImageView = root.requireViewById(R.id.sevenSec)

    companion object {
        @JvmStatic
        fun bind(view: View) = TimeOptionLayoutBinding(view)
    }
}
