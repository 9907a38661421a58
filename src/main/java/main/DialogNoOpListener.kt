package main

import android.content.DialogInterface

/** A dialog button that only closes the dialog. */
class DialogNoOpListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {}
}
