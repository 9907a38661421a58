/*
 * Runs one of several main-screen actions chosen by kind, in the shape of a one-argument callback.
 * Kind 0 ends the splash: it records the current screen label, loads filters if none are held, and
 * replaces splash with a permission screen. Kind 1 hides the bottom layout when given true. Other
 * kinds cast the argument to String and navigate: 2 to trending, 3 to filters, 4 to saved images
 * and any other to settings. Each of these navigations happens only when isNotCurrentFragment
 * allows it, and errors go to the logger.
 */
package app.main.listeners

import androidx.core.os.bundleOf
import app.common.hasPermissions
import logging.ErrorLogger
import app.config.RemoteConfigKeys
import com.example.timewarpscan.R
import com.example.timewarpscan.myapp.MyApplication
import com.example.timewarpscan.ui.core.MainActivity
import androidx.navigation.NavOptions

class MainActivityActions(private val activity: MainActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                try {
                    // Falls back to "Trending" when there is no current destination or label; a failure here returns
                    // before any navigation.
                    MyApplication.currentScreen = (activity.navController.currentDestination?.label ?: "Trending").toString()
                } catch (e: Throwable) {
                    ErrorLogger.logException(e, "Logger")
                    return
                }
                try {
                    val viewModel = activity.consentViewModel
                    // Filters are loaded only while the consent view model holds none, so a
                    // repeated kind 0 does not reload them.
                    if (viewModel.getFilters().isEmpty()) viewModel.loadFilters()
                    // With all app permissions held the user goes to permissionsFragment, and
                    // otherwise to backPermissionFragment.
                    if (hasPermissions(activity, RemoteConfigKeys.appPermissions)) {
                        // Popping splashFragment inclusively takes it off the back stack before
                        // the next screen is pushed, so back does not return to the splash.
                        activity.navController.popBackStack(R.id.splashFragment, true)
                        activity.navController.navigate(R.id.permissionsFragment, null, null, null)
                    } else {
                        activity.navController.popBackStack(R.id.splashFragment, true)
                        activity.navController.navigate(R.id.backPermissionFragment, null, null, null)
                    }
                } catch (e: Throwable) {
                    ErrorLogger.logException(e, "Logger")
                }
            }
            // p1 must be a Boolean here, and false does nothing.
            1 -> if (p1 as Boolean) activity.hideBottomLayout()
            else -> invoke(p1 as String)
        }
    }

    /**
     * The string is never read: only kind picks the destination.
     */
    operator fun invoke(s: String) {
        when (kind) {
            2 -> if (MainActivity.isNotCurrentFragment(activity, R.id.trendingFragment)) {
                try {
                    // popUpTo filterFragment inclusive removes filters and anything above it. For
                    // example, a stack of [filter] becomes [trending], so the tabs swap and do not
                    // pile up. If filters is not on the stack, nothing is popped.
                    val options = NavOptions.Builder().setPopUpTo(R.id.filterFragment, true).build()
                    activity.navController.navigate(R.id.trendingFragment, null, options, null)
                } catch (e: Throwable) {
                    ErrorLogger.logException(e, "Logger")
                }
            }
            3 -> if (MainActivity.isNotCurrentFragment(activity, R.id.filterFragment)) {
                try {
                    val options = NavOptions.Builder().setPopUpTo(R.id.trendingFragment, true).build()
                    // Only the filters screen gets the argument callData=true. It mirrors trending
                    // by popping trending inclusively.
                    activity.navController.navigate(R.id.filterFragment, bundleOf("callData" to true), options, null)
                } catch (e: Throwable) {
                    ErrorLogger.logException(e, "Logger")
                }
            }
            4 -> if (MainActivity.isNotCurrentFragment(activity, R.id.savedImagesDetailFragment)) {
                try {
                    // Saved images pops only filters, so moving there from trending keeps trending
                    // beneath it.
                    val options = NavOptions.Builder().setPopUpTo(R.id.filterFragment, true).build()
                    activity.navController.navigate(R.id.savedImagesDetailFragment, null, options, null)
                } catch (e: Throwable) {
                    ErrorLogger.logException(e, "Logger")
                }
            }
            else -> if (MainActivity.isNotCurrentFragment(activity, R.id.settingsFragment)) {
                try {
                    // Settings pops trending in the same way as the filters screen.
                    val options = NavOptions.Builder().setPopUpTo(R.id.trendingFragment, true).build()
                    activity.navController.navigate(R.id.settingsFragment, null, options, null)
                } catch (e: Throwable) {
                    ErrorLogger.logException(e, "Logger")
                }
            }
        }
    }
}
