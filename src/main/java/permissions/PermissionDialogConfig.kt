package permissions

import android.content.Context

/**
 * Texts of the dialog shown when a permission was refused for good. In legacy mode (below
 * Android 13) storage permissions are part of the request.
 */
class PermissionDialogConfig(context: Context) {
    var title: String = context.applicationInfo.loadLabel(context.packageManager).toString()
    var settingsText: String = "Settings"
    var cancelText: String = "Cancel"
    var legacyMode: Boolean = false
}
