/*
 * Wraps one inflated filter cell. Its image, lock layout, reward icon and name text are looked up
 * once, so the grid's adapter can use typed fields.
 */
package app.flow

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.example.timewarpscan.R

/** View binding of item_filter, one filter cell of the grid (textView is the filter name). */
class NoDataLayoutBinding(
    val root: ConstraintLayout,
    val filterImage: ImageView,
    val lockLayout: LinearLayout,
    val rewardAdIcon: ImageView,
    val textView: TextView
) {
    /**
     * Another name for textView; both return the same TextView.
     */
    val filterName: TextView get() = textView

    companion object {
        /**
         * bind casts the root view to ConstraintLayout, and requireViewById throws if any id is
         * missing from the cell. filterImage is found under the apply_image id.
         */
        @JvmStatic
        fun bind(view: View) = NoDataLayoutBinding(
            view as ConstraintLayout, view.requireViewById(R.id.apply_image), view.requireViewById(R.id.lockLayout),
            view.requireViewById(R.id.rewardAdIcon), view.requireViewById(R.id.filterName)
        )
    }
}
