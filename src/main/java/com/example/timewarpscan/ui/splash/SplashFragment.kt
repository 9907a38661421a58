package com.example.timewarpscan.ui.splash

import app.ads.AdConfiguration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.media3.exoplayer.ExoPlayer
import app.billing2.BillingPrices
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.core.MainActivity
import app.config.AdConfig
import databinding.AdMarkup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.ErrorLogger
import app.nav.ScreenActionCallback
import premium.BackPressCallback as PremiumBackCallback
import app.splash.BaseHiltFragment
import app.language.TaskRunnable
import ads.ConsentManager
import views.ViewUtils as ContextUtils

class SplashFragment : BaseHiltFragment() {
    var player: ExoPlayer? = null
    private var isAdLoading = false
    var progressMax = 180

    private var isNativeAdVisible = false
    private lateinit var adConfig: AdConfiguration
    /**
     * Bound to the main looper, so TaskRunnable runs on the UI thread.
     */
    val handler: Handler by lazy { Handler(Looper.getMainLooper()) }
    lateinit var runnable: TaskRunnable

    /** Whether the splash interstitial was requested and has loaded; a loaded ad ends the progress early. */
    var adLoadRequested = false
    var adReady = false
    @JvmField
    val consentManagerLazy: Lazy<ConsentManager> = lazy { ConsentManager.getInstance(requireContext()) }

    private val lazyHolderOne: Lazy<AdMarkup> = lazy { AdMarkup.inflate(layoutInflater) }
    private val adViewModelHolder: Lazy<SplashActivityViewModel> =
        lazy { ViewModelProvider(requireActivity())[SplashActivityViewModel::class.java] }
    /**
     * Resolved on first use; stays null if the fragment had no activity at that moment.
     */
    private val insetsControllerHolder: Lazy<WindowInsetsControllerCompat?> = lazy {
        activity?.window?.let { WindowCompat.getInsetsController(it, it.decorView) }
    }
    val core_ad_views: AdMarkup
        get() = lazyHolderOne.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            AdConfig.logEvent(this, "splash_fragment_on_create")
        } catch (e: Throwable) {
            ErrorLogger.log(e, "Logger")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val callback: OnBackPressedCallback = PremiumBackCallback(enabled = true)
        // Registered with the view lifecycle owner, so the callback is removed when the view is
        // destroyed.
        activity?.onBackPressedDispatcher?.let { dispatcher ->
            viewLifecycleOwner.let { owner ->
                dispatcher.addCallback(owner, callback)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            startProgress(this@SplashFragment)
        }

        // Bars stay hidden while the splash view exists and are shown again in onDestroyView.
        insetsControllerHolder.value?.let { ContextUtils.hideSystemBars(it) }

        return core_ad_views.root
    }

    override fun onDestroyView() {
        try {
            insetsControllerHolder.value?.let { ContextUtils.showSystemBars(it) }

            // Paused, then released; clearing the reference makes a repeated onDestroyView skip
            // both calls.
            player?.apply {
                pause()
            }
            player?.apply {
                release()
            }
            player = null

            // This stops a pending TaskRunnable from running after the view is gone.
            handler.removeCallbacks(runnable)
        } catch (e: Throwable) {
            ErrorLogger.log(e, "Logger")
        }
        // Runs after the try, so a failure above still lets the view teardown finish.
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // While BillingPrices.ready is true, the native ad container is hidden again on every
        // resume.
        if (BillingPrices.ready) ContextUtils.hide(core_ad_views.nativeAdContainer)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AdConfig.setOnSafeClickListener(
            core_ad_views.myButtonForNext, ScreenActionCallback(
                19, this, view
            )
        )
        // showSplashAd runs on every change of loading, but it loads nothing until loading is
        // false.
        BillingPrices.loading.observe(viewLifecycleOwner) {
            showSplashAd(this)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            player = ExoPlayer.Builder(requireContext()).build()
        }
    }

    // Called once the progress has finished: reveals the next button and the loaded native ad
    fun updateAdVisibility() {
        try {
            ContextUtils.hide(core_ad_views.progressBar)
            ContextUtils.hide(core_ad_views.tvDownProgressBar)
            ContextUtils.show(core_ad_views.myButtonForNext)

            if (!BillingPrices.ready && AdConfig.isNetworkAvailable(this) && AdConfig.splashAdEnabled) ContextUtils.show(
                core_ad_views.tvCanContainAd
            )

            if (!BillingPrices.ready) {
                activity?.let {
                    // Assumes the host is MainActivity; any other activity throws here, and the
                    // catch below logs it.
                    val adHelper = (it as MainActivity).nativeAdLoader()
                    val nativeAd = adHelper.nativeAd
                    // Shown only when an ad is loaded and its onNativeAdSet callback has fired;
                    // otherwise the container is collapsed with GONE.
                    if (nativeAd != null && isNativeAdVisible && !(BillingPrices.ready)) {
                        adHelper.showNativeAd(nativeAd = nativeAd, adConfig = adConfig, isOpenAd = false)
                    } else {
                        core_ad_views.nativeAdContainer.visibility = View.GONE
                    }
                }
            }
        } catch (e: Throwable) {
            ErrorLogger.log(e, "Logger")
        }
    }

    // The progress has finished: the next button fades in, with the native ad when one is loaded.
    fun showAdWithFade() {
        updateAdVisibility()
        core_ad_views.myButtonForNext.alpha = 0f
        core_ad_views.myButtonForNext.animate().alpha(1f).setDuration(300L)
    }

    companion object {
        @JvmField
        var sessionAdShown = false

        @JvmStatic
        fun showSplashAd(fragment: SplashFragment) {
            // The value is compared with false, so a null value also skips loading until loading
            // has emitted false.
            if (AdConfig.showNativeOnSplash && BillingPrices.loading.value == false) {
                fragment.activity?.let { activity ->
                    if (activity is MainActivity) {
                        val adContainer = fragment.core_ad_views.nativeAdContainer
                        val adParentWithPlaceHolder =
                            adContainer.adParentWithPlaceHolder
                        val adFrame = adContainer.adFrame

                        val adStyle = AdConfig.splashAdStyle
                        val adType = AdConfig.toAdTemplate(AdConfig.splashAdTemplate)
                        val backgroundColor =
                            ContextCompat.getColor(activity, R.color.white)
                        val primaryTextColor = ContextCompat.getColor(
                            activity, R.color.black
                        )
                        val secondaryTextColor = ContextCompat.getColor(
                            activity, R.color.black
                        )
                        val ctaButtonColor = "#1d8a81".toColorInt()
                        // Only a factor strictly between 0 and 1 is kept; 0, 1 or 1.5 each become
                        // 0.2.
                        val ctaTextSizeFactor = AdConfig.splashCtaTextSizeFactor.let { base ->
                            if (base > 0f && base < 1.0f) base else 0.2f
                        }
                        val showAdBadge = AdConfig.splashShowAdBadge
                        // updateAdVisibility reads adConfig only when isNativeAdVisible is true,
                        // and that flag is set only by the load started below.
                        fragment.adConfig = AdConfiguration(
                            adParentWithPlaceHolder = adParentWithPlaceHolder,
                            adFrame = adFrame,
                            adTemplate = adType,
                            adStyle = adStyle,
                            templateStyle = null,
                            backgroundColor = backgroundColor,
                            primaryTextColor = primaryTextColor,
                            secondaryTextColor = secondaryTextColor,
                            ctaTextSizeFactor = ctaTextSizeFactor,
                            ctaButtonColor = ctaButtonColor,
                            ctaTextColor = null,
                            showAdBadge = showAdBadge,
                        )
                        fragment.activity?.let {
                            try {
                                val adHelper = (it as MainActivity).nativeAdLoader()
                                // When the host already holds an ad, no load starts and
                                // isNativeAdVisible stays false, so updateAdVisibility collapses
                                // the container.
                                if (adHelper.nativeAd == null) adHelper.loadNativeAd(
                                    adConfig = fragment.adConfig,
                                    isOpenAd = false,
                                    onNativeAdSet = { fragment.isNativeAdVisible = true }
                                )
                            } catch (e: Throwable) {
                                ErrorLogger.log(e, "Logger")
                            }
                        }
                    }
                }
            } else {
                ContextUtils.hide(fragment.core_ad_views.nativeAdContainer)
                Log.d("native_ad_log", "native ad on splash disabled")
            }
        }

        @JvmStatic
        fun startProgress(fragment: SplashFragment) {
            fragment.apply {
                try {
                    // Emits once; the network check runs on IO, while onEach runs after flowOn and
                    // so stores isAdLoading in the collector's lifecycleScope.
                    flow { emit(!BillingPrices.ready && AdConfig.isNetworkAvailable(fragment)) }
                        .flowOn(Dispatchers.IO)
                        .onEach { isAdLoading = it }
                        .distinctUntilChanged()
                        .launchIn(viewLifecycleOwner.lifecycleScope)
                } catch (exception: Throwable) {
                    ErrorLogger.log(exception, "Logger")
                }
                try {
                    // Same three conditions as the ad label in updateAdVisibility: 180 when an ad
                    // may follow, otherwise 90.
                    progressMax = if (!BillingPrices.ready && AdConfig.isNetworkAvailable(this) && AdConfig.splashAdEnabled)
                        180
                    else
                        90
                    (core_ad_views.progressBar).max = progressMax
                    runnable = TaskRunnable(fragment, 4)
                    // The handler keeps the posted runnable so onDestroyView can cancel it.
                    handler.postDelayed(runnable, 1L)
                } catch (exception: Throwable) {
                    ErrorLogger.log(exception, "Logger")
                }
            }
        }
    }
}
