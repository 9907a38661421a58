/*
 * Wraps an AlertDialog in a one-argument function that dismisses it, ignoring the argument passed.
 */
package app.imageviewer.ui

import android.app.AlertDialog

class DismissDialogClickListener(
    private val dialog: AlertDialog,
    private val mode: Int,
) : (Any?) -> Unit {
    // Every mode dismisses the dialog.
    override fun invoke(view: Any?) {
        dialog.dismiss()
    }
}
