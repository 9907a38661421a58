/*
 * Runs runtime permission requests for an activity. Permissions already held cause an immediate
 * granted report. The rest go through a one-off launcher registered on the activity's result
 * registry. Its callback reports either success or the denied list, and offers a settings dialog
 * when a denial can no longer be asked about.
 */
package permissions

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.permissions.ContextUtils
import java.util.concurrent.atomic.AtomicInteger

/**
 * Asks for runtime permissions and reports the outcome to [ContextUtils]. Permissions already held
 * report "granted" at once. A refusal that Android will no longer ask about shows [message] with a
 * way to the app's system settings.
 */
object PermissionRequester {
    /**
     * Gives each registration its own registry key, so overlapping requests do not replace each
     * other's callback.
     */
    private val requestCount = AtomicInteger()

    fun request(
        activity: Activity,
        permissions: Array<String>,
        message: String,
        dialogBuilder: PermissionDialogConfig,
        onResult: ContextUtils
    ) {
        // Storage permissions are dropped unless legacyMode is set; for example
        // READ_EXTERNAL_STORAGE plus CAMERA outside legacy mode requests only CAMERA.
        val wanted = permissions.filter { dialogBuilder.legacyMode || !isLegacyStorage(it) }
        val missing = wanted.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            onResult.onPermissionsGranted()
            return
        }
        // Keyed launching needs a ComponentActivity; for any other activity nothing is reported.
        val host = activity as? ComponentActivity ?: return
        val key = "permission_request_" + requestCount.incrementAndGet()
        var launcher: androidx.activity.result.ActivityResultLauncher<Array<String>>? = null
        // Registering by key rather than through registerForActivityResult works after the
        // activity has started; the callback unregisters the launcher once the result arrives.
        launcher = host.activityResultRegistry.register(key, ActivityResultContracts.RequestMultiplePermissions()) { results ->
            launcher?.unregister()
            val denied = ArrayList(missing.filter { results[it] != true })
            if (denied.isEmpty()) {
                onResult.onPermissionsGranted()
            } else {
                onResult.onPermissionsDenied(denied)
                // A denied permission with no rationale to show is taken as refused for good; one
                // such entry is enough to offer the settings screen.
                val blocked = denied.any { !ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }
                if (blocked && !activity.isFinishing) showSettingsDialog(activity, message, dialogBuilder)
            }
        }
        launcher.launch(missing.toTypedArray())
    }

    private fun isLegacyStorage(permission: String) =
        permission == android.Manifest.permission.READ_EXTERNAL_STORAGE ||
            permission == android.Manifest.permission.WRITE_EXTERNAL_STORAGE

    private fun showSettingsDialog(activity: Activity, message: String, config: PermissionDialogConfig) {
        AlertDialog.Builder(activity)
            .setTitle(config.title)
            .setMessage(message)
            .setPositiveButton(config.settingsText) { _, _ ->
                activity.startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
                )
            }
            .setNegativeButton(config.cancelText, null)
            .show()
    }

    /** Set once the native ad slot shown with a permission request has been filled or hidden. */
    @JvmField
    var nativeAdHandled = false
}
