/*
 * Loads the native ad after a short pause when a network is available and the billing flag is
 * unset, and otherwise hides its container.
 */
package app.imageviewer.ui

import app.billing2.BillingPrices
import com.example.timewarpscan.ui.imageView.ImageViewerFragment
import extensions.isNetworkAvailable
import kotlinx.coroutines.delay
import logging.logError
import extensions.hide

suspend fun ImageViewerFragment.showNativeAd() {
    // Returns early, without hiding the container, while the fragment has no context.
    val context = context ?: return
    try {
        if (context.isNetworkAvailable() && !BillingPrices.ready) {
            delay(200)
            loadNativeAd()
        } else {
            binding.nativeAdContainer.hide()
        }
    } catch (e: Throwable) {
        logError(e, "Logger")
    }

}
