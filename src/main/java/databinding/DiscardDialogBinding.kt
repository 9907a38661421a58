/*
 * Inflates discard_dialog and returns its root plus the discard and cancel views, all typed only
 * as View.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.example.timewarpscan.R

/** Hand-written view binding of layout discard_dialog. */
class DiscardDialogBinding(val root: View, val discardBtn: View, val cancelButton: View) {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): DiscardDialogBinding {
            val root = inflater.inflate(R.layout.discard_dialog, parent, false).also { if (attach) parent?.addView(it) }
            // requireViewById throws IllegalArgumentException when an id is absent, so a layout
            // without either button fails here.
            return DiscardDialogBinding(root, root.requireViewById(R.id.discardBtn), root.requireViewById(R.id.cancelButton))
        }
    }
}
