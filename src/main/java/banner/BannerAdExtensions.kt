/*
 * Adds and removes an adaptive banner in a BannerAd's container; attachAd stores the AdView in
 * adView so detachAd can later remove and destroy it.
 */
package banner

import ads.BannerAd
import android.view.View
import app.billing2.BillingPrices
import app.config.AdConfig
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

/** Loads a banner into the container; premium users, offline or a disabled banner hide the container. */
fun BannerAd.attachAd() {
    // A null context means the fragment is not attached, so the container is left untouched.
    val context = fragment.context ?: return
    if (BillingPrices.ready || !AdConfig.showBanner || !AdConfig.isNetworkAvailable(context)) {
        container.visibility = View.GONE
        return
    }
    val view = AdView(context).apply { adUnitId = AdConfig.bannerAdUnitId }
    // The banner width is the screen width in dp: for example, 1080 px at density 2.625 gives 1080
    // / 2.625 = 411 dp.
    view.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, (context.resources.displayMetrics.widthPixels / context.resources.displayMetrics.density).toInt()))
    // Clears earlier views so that a repeated attach does not stack banners.
    container.removeAllViews()
    container.addView(view)
    adView = view
    view.loadAd(AdRequest.Builder().build())
    // On a failed load the container is hidden rather than left as empty space.
    view.adListener = object : com.google.android.gms.ads.AdListener() {
        override fun onAdFailedToLoad(error: com.google.android.gms.ads.LoadAdError) {
            container.visibility = View.GONE
        }
    }
}

/** Removes the banner and releases it. */
fun BannerAd.detachAd() {
    adView?.let {
        container.removeView(it)
        it.destroy()
    }
    adView = null
}
