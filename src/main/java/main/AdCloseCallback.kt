package main

import android.os.Bundle
import com.example.timewarpscan.ui.core.MainActivity

/**
 * Runs when the interstitial shown before a move closes (whatever the close reason): navigates
 * to [destinationId] or runs [action], then finishes the activity when [screenClose].
 */
class AdCloseCallback(
    private val screenClose: Boolean,
    private val activity: MainActivity,
    private val isNavDirections: Boolean,
    private val destinationId: Int?,
    private val args: Bundle,
    private val action: () -> Unit
) : (String) -> Unit {
    override fun invoke(reason: String) {
        MainActivity.navigateOrInvoke(activity, isNavDirections, destinationId, args, action)
        if (screenClose) activity.finish()
    }
}
