package app.ads

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import app.datastore.DispatchLambda
import app.nav.ScreenActionCallback
import app.ui.prompts.AdVisibilityListener
import com.example.timewarpscan.R
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import helpers.PreferenceStore
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The activity's native ads: loads one ad at a time for a slot ([AdConfiguration]), keeps the last
 * loaded one ([nativeAd]) and puts it in a slot's frame. [loadState] tells each load's outcome.
 * The screens call it with their own names and parameter forms (the overloads below).
 */
class NativeAdLoader(val activity: Activity, val preferences: PreferenceStore? = null) {

    /** The loaded ad waiting to be shown (also read as [cachedAd] and [pendingAd]). */
    var nativeAd: NativeAd? = null
    var cachedAd: NativeAd?
        get() = nativeAd
        set(value) { nativeAd = value }
    var pendingAd: NativeAd?
        get() = nativeAd
        set(value) { nativeAd = value }

    /** Whether [nativeAd] came from a priority slot. */
    var isPriority = false

    /** true after a load that gave an ad, false after a failed one. */
    val loadState = MutableLiveData<Boolean>()
    val adState: MutableLiveData<Boolean> get() = loadState
    /** Each ad as it loads. */
    val nativeAdLiveData = MutableLiveData<NativeAd?>()

    /**
     * Loads an ad for [slot]; a priority slot that fails is retried with its fallback unit
     * (NativeAdListener2). [callback] gets whether an ad loaded; a failed slot is hidden.
     */
    fun loadNativeAd(isPriority: Boolean, slot: AdConfiguration, callback: (Boolean) -> Unit) {
        if (isPriority) priorityLoading = true else nonPriorityLoading = true
        isAdLoading = true
        val done = DispatchLambda(4, callback, this, slot)
        AdLoader.Builder(activity, slot.adUnitId.orEmpty())
            .forNativeAd(NativeAdLoadHandler(this, slot, 1))
            .withAdListener(NativeAdListener2(slot, this) { ok ->
                if (ok) {
                    isAdLoading = false
                    nativeAdLiveData.value = nativeAd
                }
                loadState.value = ok
                done(ok)
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    /** The other load path: the ad is kept as [cachedAd], a failed priority slot retries by its event name. */
    fun load(config: AdConfiguration, useFallback: Boolean, callback: (Boolean) -> Unit) {
        nonPriorityLoading = true
        AdLoader.Builder(activity, config.adUnitId.orEmpty())
            .forNativeAd(NativeAdLoadHandler(this, config, 0))
            .withAdListener(NativeAdListener(config, this, callback, useFallback))
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    // The screens' forms of the load: each ends in loadNativeAd(isPriority, slot, callback).
    fun loadNativeAd(config: AdConfiguration, applyDarkMode: Boolean, onLoaded: (NativeAd) -> Unit) =
        loadNativeAd(isPriority = applyDarkMode, slot = config) { ok -> if (ok) nativeAd?.let(onLoaded) }

    fun loadAd(config: AdConfiguration, isPriority: Boolean, onLoaded: (NativeAd) -> Unit) =
        loadNativeAd(config, isPriority, onLoaded)

    @JvmName("loadNativeAdWithCallback")
    fun loadNativeAd(config: AdConfiguration, useFallback: Boolean, callback: ScreenActionCallback) =
        load(config, useFallback, callback)

    fun loadNativeAd(config: AdConfiguration, isPriority: Boolean, adVisibilityListener: AdVisibilityListener) =
        loadNativeAd(isPriority = isPriority, slot = config, callback = adVisibilityListener)

    @JvmName("loadNativeAdForResult")
    fun loadNativeAd(debugMode: Boolean, buildConfig: AdConfiguration, callback: (AdsCallbacks.OnCallback) -> Unit) =
        loadNativeAd(isPriority = debugMode, slot = buildConfig) { ok ->
            callback(if (ok) AdsCallbacks.OnCallback.AD_LOADED else AdsCallbacks.OnCallback.AD_FAILED)
        }

    fun loadNativeAd(isOpenAd: Boolean, adConfig: AdConfiguration, onNativeAdSet: () -> Unit) =
        loadNativeAd(isPriority = isOpenAd, slot = adConfig) { ok -> if (ok) onNativeAdSet() }

    /** Loads one onboarding ad from [adId]; null when none loads. */
    suspend fun loadOnboardingAd(adId: String): NativeAd? = suspendCancellableCoroutine { continuation ->
        AdLoader.Builder(activity, adId)
            .forNativeAd(OnboardingNativeAdListener(adId, continuation))
            .withAdListener(AdEventRouter(continuation, 0))
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    /**
     * Shows [nativeAd] in the slot's frame (headline, body, call to action in the slot's colours)
     * and hides the placeholder; with [shouldDestroyAd] the ad is given up after showing.
     */
    fun populateAd(nativeAd: NativeAd, config: AdConfiguration, shouldDestroyAd: Boolean) {
        val frame = config.frame as? ViewGroup ?: return
        val adView = NativeAdView(activity)
        val column = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        config.backgroundColor?.let { column.setBackgroundColor(it) }
        val headline = TextView(activity).apply { text = nativeAd.headline; config.titleColor?.let { setTextColor(it) } }
        val body = TextView(activity).apply { text = nativeAd.body; config.bodyColor?.let { setTextColor(it) } }
        val cta = Button(activity).apply {
            text = nativeAd.callToAction
            config.ctaColor?.let { setBackgroundColor(it) }
            config.ctaTextColor?.let { setTextColor(it) }
        }
        column.addView(headline)
        if (config.showBody) column.addView(body)
        column.addView(cta)
        adView.addView(column)
        adView.headlineView = headline
        adView.bodyView = body
        adView.callToActionView = cta
        adView.setNativeAd(nativeAd)
        frame.removeAllViews()
        frame.addView(adView)
        config.container.findViewById<View>(R.id.frameLayout_64d9)?.visibility = View.GONE
        config.container.visibility = View.VISIBLE
        frame.visibility = View.VISIBLE
        if (shouldDestroyAd) this.nativeAd = null
    }

    // The screens' forms of the show.
    fun populateAd(nativeAd: NativeAd, config: AdConfiguration, isDelayed: Boolean? = null, applyDarkMode: Boolean? = null) =
        populateAd(nativeAd, config, isDelayed ?: applyDarkMode ?: false)

    fun populateAd(adConfiguration: AdConfiguration, nativeAd: NativeAd, isAdPreviouslyLoaded: Boolean) =
        populateAd(nativeAd, adConfiguration, isAdPreviouslyLoaded)

    fun showNativeAd(nativeAd: NativeAd, adConfig: AdConfiguration, isOpenAd: Boolean) = populateAd(nativeAd, adConfig, isOpenAd)

    fun populate(nativeAd: NativeAd, config: AdConfiguration, shouldDestroyAd: Boolean) = populateAd(nativeAd, config, shouldDestroyAd)

    fun showAd(nativeAd: NativeAd, config: AdConfiguration, shouldDestroyAd: Boolean) = populateAd(nativeAd, config, shouldDestroyAd)

    companion object {
        /** Onboarding ads preloaded by loadNativeAds. */
        @JvmStatic var priorityAd: NativeAd? = null
        @JvmStatic var nonPriorityAd: NativeAd? = null
        @JvmStatic var priorityLoading = false
        @JvmStatic var nonPriorityLoading = false
        @JvmStatic var isAdLoading = false
    }
}
