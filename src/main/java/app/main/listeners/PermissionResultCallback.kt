/*
 * Receives the result of a permission request made from a given destination. A grant publishes
 * true to the main view model's permission flag and logs an event. A denial waits half a second
 * and then moves the user to trending.
 */
package app.main.listeners

import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDestination
import androidx.lifecycle.viewModelScope
import extensions.navigateSafely
import app.permissions.ContextUtils
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.core.MainActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PermissionResultCallback(private val activity: MainActivity, private val destination: NavDestination) : ContextUtils() {
    override fun onPermissionsGranted() {
        val viewModel = activity.mainViewModel
        viewModel.viewModelScope.launch { setPermissionGranted(viewModel, true) }
        activity.logEvent("all_permissions_granted")
    }

    override fun onPermissionsDenied(deniedPermissions: ArrayList<String>) {
        // An empty denied list does nothing. Because the delay runs in lifecycleScope, it ends
        // with the activity.
        if (deniedPermissions.isNotEmpty()) activity.lifecycleScope.launch {
            delay(500L)
            // Navigation is skipped when the request came from trending or when there is no current destination.
            if (destination.id != R.id.trendingFragment) {
                val current = activity.navController.currentDestination
                if (current != null) {
                    // navigateSafely is given the current id as the origin of the move to
                    // trending.
                    activity.navController.navigateSafely(current.id, R.id.trendingFragment)
                }
            }
        }
    }
}
