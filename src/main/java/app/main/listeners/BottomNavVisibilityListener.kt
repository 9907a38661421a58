/*
 * Reacts to every navigation change in the main activity. Permission screens first reset the
 * shared permission flag and then request app permissions. The saved-images screen requests
 * storage permissions below Android 13 and otherwise sets the flag at once. For any destination,
 * it then stores the current label and id in MyApplication, reloads the banner and sets bottom bar
 * visibility from that stored id. setPermissionGranted publishes the flag here and in
 * PermissionResultCallback.
 */
package app.main.listeners

import android.os.Build
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.lifecycle.viewModelScope
import app.billing2.BillingPrices
import app.config.RemoteConfigKeys
import views.ViewUtils
import com.example.timewarpscan.R
import com.example.timewarpscan.myapp.MyApplication
import com.example.timewarpscan.ui.core.MainActivity
import kotlinx.coroutines.launch

class BottomNavVisibilityListener(private val activity: MainActivity) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        when (destination.id) {
            R.id.permissionsFragment, R.id.backPermissionFragment -> {
                // The flag answers this request alone: one left true by the saved tab must not open the camera.
                setPermissionGranted(activity.mainViewModel, false)
                activity.requestAppPermissions(destination, RemoteConfigKeys.appPermissions)
            }
            R.id.savedImagesDetailFragment -> {
                // TIRAMISU is API 33, so only older versions get a storage request here.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) activity.requestAppPermissions(destination, RemoteConfigKeys.storagePermissions)
                else {
                    val viewModel = activity.mainViewModel
                    viewModel.viewModelScope.launch { setPermissionGranted(viewModel, true) }
                }
            }
        }
        // With no current destination this stores the string "null", and sessionCount falls back to 0.
        MyApplication.pendingUrl = activity.navController.currentDestination?.label.toString()
        // sessionCount receives the destination id, and the visibility checks below read it back.
        MyApplication.sessionCount = activity.navController.currentDestination?.id ?: 0
        activity.loadBannerAd()
        // The nav group is hidden first and shown again only in the last branch, so listed,
        // permission and filter screens never show it.
        ViewUtils.hide(activity.binding.bottomNavGroup)
        val currentId = MyApplication.sessionCount
        when {
            // Membership in noBottomBarDestinations is checked first and wins over the permission
            // and filter cases.
            currentId in RemoteConfigKeys.noBottomBarDestinations -> ViewUtils.hide(activity.binding.bottomLayout)
            currentId == R.id.permissionsFragment -> ViewUtils.show(activity.binding.bottomLayout)
            currentId == R.id.fragmentFilter -> {
                // A null loading value fails the false check, so an unknown price state hides the
                // layout just as loading does.
                if (BillingPrices.loading.value == false) ViewUtils.show(activity.binding.bottomLayout)
                else ViewUtils.hide(activity.binding.bottomLayout)
            }
            else -> {
                ViewUtils.show(activity.binding.bottomNavGroup)
                if (BillingPrices.loading.value == false) ViewUtils.show(activity.binding.bottomLayout)
                else ViewUtils.hide(activity.binding.bottomLayout)
            }
        }
    }
}

/** Body of ResetStateJob: publishes the permission flag to the view model's enabledState. */
fun setPermissionGranted(viewModel: CaptureViewModel, granted: Boolean) {
    // Runs the job body straight away on the caller's thread.
    ResetStateJob(viewModel, granted, null).invokeSuspend(Unit)
}
