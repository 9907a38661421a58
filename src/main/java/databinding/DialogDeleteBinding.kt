/*
 * Inflates dialog_delete with no parent and pulls out its message text and the delete and cancel
 * buttons; a missing id makes the matching !! throw NullPointerException during inflate.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.example.timewarpscan.R

/** View binding of `dialog_delete`, written by hand. */
class DialogDeleteBinding(
    val root: View,
    val messageText: TextView,
    val deleteButton: TextView,
    val cancelButton: TextView,
) {
    companion object {
        fun inflate(inflater: LayoutInflater): DialogDeleteBinding {
            val view = inflater.inflate(R.layout.dialog_delete, null, false)
            // The root stays typed as View with no cast, so any root type is accepted.
            return DialogDeleteBinding(
                view,
                view.findViewById(R.id.messageText)!!,
                view.findViewById(R.id.deleteButton)!!,
                view.findViewById(R.id.cancelButton)!!,
            )
        }
    }
}
