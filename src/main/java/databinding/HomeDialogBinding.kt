/*
 * Binds the camera premium dialog from a root view: the filter tiles, the purchase and close
 * views, and an AdSlot wrapping the included ad layout. Lookups run once in the constructor, in
 * declaration order, and a missing id throws IllegalArgumentException.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.example.timewarpscan.R

/** Hand-written view binding of layout home_dialog (camera premium dialog). */
class HomeDialogBinding(val root: View) {
    /**
     * adLayout is built first, and AdSlot then searches only inside the included layout for its
     * two FrameLayouts.
     */
    val adLayout = AdSlot(root.requireViewById(R.id.adLayout))
    val horizontalFilter: View = root.requireViewById(R.id.horizontalFilter)
    val verticalFilter: View = root.requireViewById(R.id.verticalFilter)
    val waveFilter: View = root.requireViewById(R.id.waveFilter)
    val cyberpunkFilter: View = root.requireViewById(R.id.cyberpunkFilter)
    val deformFilter: View = root.requireViewById(R.id.deformFilter)
    val purchaseTV: View = root.requireViewById(R.id.purchaseTV)
    val closetBtn: View = root.requireViewById(R.id.closetBtn)

    /** The included layout_native_ad_slot. */
    class AdSlot(val root: View) {
        val adParentWithPlaceHolder: FrameLayout = root.requireViewById(R.id.adParentWithPlaceHolder)
        val adFrame: FrameLayout = root.requireViewById(R.id.adFrame)
    }

    companion object {
        /**
         * Inflates with attachToRoot false and adds the view to parent only when attach is true
         * and parent is non-null.
         */
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false) =
            HomeDialogBinding(inflater.inflate(R.layout.home_dialog, parent, false).also { if (attach) parent?.addView(it) })
    }
}
