package com.example.timewarpscan.ui.shader_new

import app.ads.AdConfiguration
import app.ads.NativeAdLoader
import com.example.timewarpscan.R
import com.example.timewarpscan.myapp.MyApplication
import views.ViewUtils

/**
 * Callback for the native ad on the dialog: shows the loaded ad or hides the ad views.
 */
class NativeAdDialogCallback(
    private val nativeHelper: NativeAdLoader,
    private val adConfig: AdConfiguration
) : (Boolean) -> Unit {
    override fun invoke(show: Boolean) {
        // The ad is shown only when show is true, an ad is cached and the session check matches;
        // otherwise both ad views are hidden.
        if (show) {
            nativeHelper.cachedAd?.let { ad ->
                if (MyApplication.sessionCount == R.id.action_movieFragment_to_shaderFragment2) {
                    nativeHelper.populateAd(ad, adConfig, shouldDestroyAd = false)
                    // Returning here skips the hiding below.
                    return
                }
            }

        }
        ViewUtils.hide(adConfig.adContainer)
        ViewUtils.hide(adConfig.adPlaceholder)
    }
}
