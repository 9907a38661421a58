package utils

import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.navigation.NavController

/**
 * Navigates to [target] only while [from] is the current destination, so a second tap or a late
 * callback after the screen has changed does nothing; a navigation error is dropped.
 */
fun NavController.startQuietNav(from: Int, target: Int, args: Bundle? = null) {
    if (currentDestination?.id != from) return
    runCatching { navigate(target, args) }
}

/** Click listener that lets one click through per 600 ms. */
fun View.ifVerified(function: () -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (last == 0L || now - last >= 600L) {
            last = now
            function()
        }
    }
}
