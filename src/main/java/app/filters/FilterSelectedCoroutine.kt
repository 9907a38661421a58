/*
 * Runs on the host activity once a filter is chosen. It closes any shared loading dialog, logs the
 * selected filter's name, and navigates from the filter screen to either the preview-export or the
 * preview destination, depending on a remote feature flag. Every error, including a null receiver,
 * is caught and logged.
 */
package app.filters

import android.util.Log
import androidx.fragment.app.FragmentActivity
import app.config.AdConfig
import app.core.MyTargetLog
import logging.ErrorLogger
import androidx.navigation.fragment.NavHostFragment
import app.config.RemoteConfigKeys
import com.example.timewarpscan.R
import com.example.timewarpscan.myapp.MyApplication
import com.example.timewarpscan.ui.core.MainActivity
import com.example.timewarpscan.ui.filters.FilterFragment

fun FragmentActivity?.filterSelected(fragmentAct: FilterFragment) {
    try {
        // A null receiver throws here and is caught by the outer handler, so nothing is navigated.
        val activity = this!!
        try {
            // The dialog is dismissed only while the activity is alive, and a failure there is
            // logged without stopping navigation.
            if (!activity.isFinishing && !activity.isDestroyed && MyTargetLog.loadingDialog != null) {
                MyTargetLog.loadingDialog?.dismiss()
                MyTargetLog.loadingDialog = null
            }
        } catch (e: Throwable) {
            Log.d("Logger", e.localizedMessage.toString())
        }
        // For example, a current filter named Vintage logs filter_selected_Vintage.
        AdConfig.logEvent(fragmentAct, "filter_selected_" + fragmentAct.getFilterViewModel().currentFilter.name)
        // The activity must be a MainActivity, or the outer catch logs the cast failure.
        // currentScreen is set only on the export path.
        if (AdConfig.isFeatureEnabled(activity as MainActivity, RemoteConfigKeys.PREVIEW_EXPORT)) {
            MyApplication.currentScreen = "filterFragment"
            AdConfig.navigate(
                NavHostFragment.findNavController(fragmentAct),
                R.id.filterFragment,
                R.id.action_filterFragment_to_previewExportFragment,
                null,
            )
        } else {
            AdConfig.navigate(
                NavHostFragment.findNavController(fragmentAct),
                R.id.filterFragment,
                R.id.action_filterFragment_to_previewFragment,
                null,
            )
        }
    } catch (e: Throwable) {
        ErrorLogger.log(e, "Logger")
    }
}
