/*
 * One click listener serves three dialogs, chosen by type, and casts target to match. Type 0 shows
 * the app prompt on MainActivity, type 1 answers a PermissionsActivity dialog, and any other type
 * passes the click to y_2.a with the target.
 */
package app.main.listeners

import android.content.DialogInterface
import app.common.showAppPrompt
import com.example.timewarpscan.ui.core.MainActivity
import com.example.timewarpscan.utils.customs.permissionshandling.PermissionsActivity

class DialogClickListener(private val target: Any, private val type: Int) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i1: Int) {
        when (type) {
            0 -> {
                val activity = target as MainActivity
                showAppPrompt(activity)
            }
            1 -> {
                val activity = target as PermissionsActivity
                // The positive button asks for the activity's permissions again, and any other
                // button calls deny.
                if (i1 == DialogInterface.BUTTON_POSITIVE) activity.requestPermissions(PermissionsActivity.toPermissionArray(activity.permissions), 6937)
                else activity.deny()
            }
            else -> com.vungle.ads.internal.presenter.y_2.a(target as com.vungle.ads.internal.presenter.y_2, di, i1)
        }
    }
}
