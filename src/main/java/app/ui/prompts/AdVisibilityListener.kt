package app.ui.prompts

import android.view.View
import app.ads.AdConfiguration
import app.ads.NativeAdLoader

/** Load callback of the onboarding native slot (kind 4): shows the ad the load brought, else hides the slot. */
class AdVisibilityListener(
    private val loader: NativeAdLoader,
    private val config: AdConfiguration,
    private val kind: Int,
) : (Boolean) -> Unit {
    override fun invoke(loaded: Boolean) {
        val ad = loader.nativeAd
        if (loaded && ad != null) loader.populateAd(ad, config, false) else config.container.visibility = View.GONE
    }
}
