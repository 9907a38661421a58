/*
 * Binds an already inflated layout_no_data block and has no inflate of its own.
 * FilterFragmentBinding and FragmentTrendingVideoBinding pass it the included view.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.example.timewarpscan.R

/** View binding of layout_no_data (offline message with an enable-Wi-Fi button). */
class LayoutNoDataBinding(
    val root: LinearLayout,
    val imageView2: ImageView,
    val titleText: TextView,
    val textView3: TextView,
    val enableBtn: TextView
) {
    companion object {
        /**
         * The view must be a LinearLayout or the cast throws, and requireViewById throws
         * IllegalArgumentException if any of the four ids is missing.
         */
        @JvmStatic
        fun bind(view: View) = LayoutNoDataBinding(
            view as LinearLayout, view.requireViewById(R.id.imageView2), view.requireViewById(R.id.titleText),
            view.requireViewById(R.id.textView3), view.requireViewById(R.id.enableBtn)
        )
    }
}
