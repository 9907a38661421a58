/*
 * Reads ad and feature settings from Firebase Remote Config on every access and caches nothing
 * here, so a value follows whatever Remote Config currently holds. Around that it offers analytics
 * logging through the host activity, navigation that moves only from an expected destination,
 * connectivity checks that fall back to appContext, a one-second click debounce, and helpers for
 * sharing, colours and ad styles. Many members are aliases under other names that share one key or
 * function, so changing the base member changes every alias.
 */
package app.config

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.Job
import logging.ErrorLogger
import permissions.PermissionDialogConfig
import java.io.File

/**
 * The app's shared switches and small helpers: ad and feature flags read from Remote Config (their
 * defaults are in res/xml/remote_config_defaults.xml), analytics events, guarded navigation,
 * network checks and debounced clicks.
 */
object AdConfig {

    /** Slot kind of the onboarding native ad loaded first. */
    const val PRIORITY = 1

    /** Taps on one view closer together than this are dropped. */
    private const val CLICK_INTERVAL_MS = 1000L

    /** Application context, for the checks that are given none. */
    @JvmField
    @Volatile
    var appContext: Context? = null

    /**
     * The Remote Config instance is looked up anew on each access instead of being kept in a
     * field.
     */
    private val remote: FirebaseRemoteConfig get() = FirebaseRemoteConfig.getInstance()
    private fun flag(key: String) = remote.getBoolean(key)
    /**
     * number truncates the 64-bit value to Int, so a value above Int.MAX_VALUE wraps: 2147483648
     * becomes -2147483648.
     */
    private fun number(key: String) = remote.getLong(key).toInt()
    /**
     * ratio narrows the double to a Float, keeping about seven significant digits.
     */
    private fun ratio(key: String) = remote.getDouble(key).toFloat()
    private fun text(key: String) = remote.getString(key)

    // ---- analytics ----

    /** Logs [name] through the host activity's analytics (see [EventLogger]). */
    @JvmStatic
    fun logEvent(owner: Any?, name: String) {
        // Fragments, activities and views are resolved to an activity. A view whose context is not
        // itself an Activity yields null and the event is dropped. The event is logged only when
        // that activity implements EventLogger.
        val activity = when (owner) {
            is Fragment -> owner.activity
            is Activity -> owner
            is View -> owner.context as? Activity
            else -> null
        }
        (activity as? EventLogger)?.logEvent(name)
    }

    @JvmStatic
    fun clickF(owner: Any?, name: String) = logEvent(owner, name)

    @JvmStatic
    fun logAdImpressionToFirebase(adValue: Any?, ad: Any?, activity: Activity?, format: String) {
        activity ?: return
        // ad_value and ad_source are stored as null when their arguments are null. The source is
        // the ad object's simple class name.
        val params = Bundle().apply {
            putString("ad_format", format)
            putString("ad_value", adValue?.toString())
            putString("ad_source", ad?.javaClass?.simpleName)
        }
        FirebaseAnalytics.getInstance(activity).logEvent("ad_impression", params)
    }

    // ---- navigation: each moves only while the controller is on [fromId], or on a screen shown
    // under another id (the camera as permissionsFragment, the blank screen as
    // backPermissionFragment) that holds [actionId] ----

    @JvmStatic
    fun navigate(nav: NavController, fromId: Int, actionId: Int, args: Bundle? = null) {
        val current = nav.currentDestination
        // Moves when the current destination is fromId, or when it is a fragment destination that
        // has actionId among its actions. Otherwise the call is ignored, so navigate is never
        // asked for an action the current screen cannot reach, which would make it throw.
        if (current?.id == fromId || current is FragmentNavigator.Destination && current.getAction(actionId) != null) nav.navigate(actionId, args)
    }

    @JvmStatic
    fun navigateSafe(nav: NavController, fromId: Int, actionId: Int, args: Bundle? = null) =
        navigate(nav, fromId, actionId, args)

    @JvmStatic
    fun navigateSafely(nav: NavController, fromId: Int, actionId: Int, args: Bundle? = null) =
        navigate(nav, fromId, actionId, args)

    /** [unusedMask] is the default-argument mask some callers still pass. */
    @JvmStatic
    fun safeNavigate(nav: NavController, fromId: Int, actionId: Int, args: Bundle? = null, unusedMask: Int = 0) =
        navigate(nav, fromId, actionId, args)

    @JvmStatic
    fun navigateTo(nav: NavController, fromId: Int, actionId: Int, args: Bundle?, extras: Navigator.Extras?) {
        // Unlike navigate, this overload needs the exact fromId and has no action fallback. It
        // also passes navigator extras.
        if (nav.currentDestination?.id == fromId) nav.navigate(actionId, args, null, extras)
    }

    /** Leaves [destinationId] (the screen's own id) when it is the one shown. */
    @JvmStatic
    fun navigateTo(nav: NavController, destinationId: Int) = popBackStack(nav, destinationId)

    @JvmStatic
    fun popBackStack(nav: NavController, fromId: Int) {
        // The pop happens only while fromId is shown, so a repeated call after the screen has left
        // does nothing.
        if (nav.currentDestination?.id == fromId) nav.popBackStack()
    }

    // ---- network ----

    @JvmStatic
    fun isNetworkAvailable(owner: Any?): Boolean {
        // An owner that yields no context falls back to appContext. If that is unset too, the
        // device is reported offline.
        val context = when (owner) {
            is Fragment -> owner.context
            is Context -> owner
            is View -> owner.context
            else -> null
        } ?: appContext ?: return false
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        // A missing connectivity service, no active network or no capabilities all count as
        // offline. The INTERNET capability means the network is meant to reach the internet, not
        // that access has been validated.
        val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
        return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /**
     * With a null context this falls back to appContext.
     */
    @JvmStatic
    fun isOnline(context: Context?): Boolean = isNetworkAvailable(context)

    /**
     * Reports false until appContext has been set.
     */
    @JvmStatic
    fun isNetworkConnected(): Boolean = isNetworkAvailable(appContext)

    // ---- clicks ----

    /** Runs [action] on a tap, ignoring taps within [CLICK_INTERVAL_MS] of the last one. */
    @JvmStatic
    fun setSafeClickListener(view: View?, action: (View) -> Any?) {
        view ?: return
        // last is captured per listener, so each view debounces on its own, and elapsedRealtime
        // does not jump with wall-clock changes. For example, taps at 5000, 5600 and 6000 ms: the
        // first runs, 5600 is dropped (600 < 1000) and 6000 runs (exactly 1000).
        var last = 0L
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (now - last >= CLICK_INTERVAL_MS) {
                last = now
                action(it)
            }
        }
    }

    /**
     * Each of these names installs the same debounced listener.
     */
    @JvmStatic fun setSingleClickListener(view: View?, action: (View) -> Any?) = setSafeClickListener(view, action)
    @JvmStatic fun setOnSingleClickListener(view: View?, action: (View) -> Any?) = setSafeClickListener(view, action)
    @JvmStatic fun setClickListener(view: View?, action: (View) -> Any?) = setSafeClickListener(view, action)
    @JvmStatic fun setOnSafeClickListener(view: View?, action: (View) -> Any?) = setSafeClickListener(view, action)
    @JvmStatic fun setOnSafeClick(view: View?, action: (View) -> Any?) = setSafeClickListener(view, action)
    @JvmStatic fun setOnClickAction(view: View?, action: (View) -> Any?) = setSafeClickListener(view, action)
    @JvmStatic fun bindClick(view: View?, action: (View) -> Any?) = setSafeClickListener(view, action)

    /** Runs [action]; a failure is logged instead of thrown. */
    @JvmStatic
    fun runAction(action: () -> Any?) {
        // Catches Throwable, so errors as well as exceptions are logged and swallowed.
        try {
            action()
        } catch (e: Throwable) {
            ErrorLogger.log(e, "Logger")
        }
    }

    @JvmStatic
    fun execute(action: Function0<Any?>) = runAction(action)

    // ---- small helpers ----

    @JvmStatic
    fun newJob(): Job = Job()

    @JvmStatic
    fun <T> listOfSingle(item: T): List<T> = listOf(item)

    /**
     * Returns -1 for an empty list.
     */
    @JvmStatic
    fun lastIndex(list: List<*>): Int = list.size - 1

    @JvmStatic
    fun vibrate(context: Context) {
        // Without a vibrator service nothing happens.
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        // VibrationEffect needs API 26. Older devices get the deprecated millisecond call with the
        // same 40 ms pulse.
        if (Build.VERSION.SDK_INT >= 26) vibrator.vibrate(VibrationEffect.createOneShot(40L, VibrationEffect.DEFAULT_AMPLITUDE))
        else @Suppress("DEPRECATION") vibrator.vibrate(40L)
    }

    @JvmStatic
    fun shareFile(activity: Activity, file: File) {
        try {
            // The authority must match a FileProvider declared as the package name plus
            // ".provider", and the file must lie under that provider's configured paths. Otherwise
            // getUriForFile throws and the share is only logged.
            val uri = FileProvider.getUriForFile(activity, activity.packageName + ".provider", file)
            // Only the mp4 extension, in any letter case, is shared as video. Every other file is
            // sent with an image type.
            val type = if (file.extension.equals("mp4", true)) "video/mp4" else "image/*"
            val intent = Intent(Intent.ACTION_SEND).setType(type)
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // The read grant on the intent lets the chosen app open the content URI.
            activity.startActivity(Intent.createChooser(intent, null))
        } catch (e: Exception) {
            ErrorLogger.log(e, "Logger")
        }
    }

    @JvmStatic
    fun permissionDialogConfig(activity: Activity): PermissionDialogConfig = PermissionDialogConfig(activity)

    /** Subscription products the billing client is asked about. */
    @JvmStatic
    fun getProducts(): List<String> = listOf("weekly-sub", "monthly-gold", "yearly-sub")

    // ---- colours and styles ----

    @JvmStatic
    fun parseColor(value: String?): Int? =
        if (value.isNullOrBlank()) null else try { Color.parseColor(value.trim()) } catch (e: IllegalArgumentException) { null }

    /**
     * These aliases follow parseColor's rule: the text is trimmed first, and null, blank or
     * unparseable text gives null instead of throwing.
     */
    @JvmStatic fun colorOrNull(value: String?): Int? = parseColor(value)
    @JvmStatic fun colorOf(value: String?): Int? = parseColor(value)

    /** The colour stored under the Remote Config [key], if it is one. */
    @JvmStatic fun optionalColorFor(key: String): Int? = parseColor(text(key))

    /** Native ad layouts 0..4; any other code falls back to 0. 100 is the full-screen page. */
    @JvmStatic fun style(code: Int): Int = if (code in 0..4 || code == 100) code else 0
    /**
     * Each of these passes the code through style unchanged in meaning: 3 stays 3, 100 stays 100,
     * and 7 or -1 become 0.
     */
    @JvmStatic fun styleOf(code: Int): Int = style(code)
    @JvmStatic fun adStyleOf(code: Int): Int = style(code)
    @JvmStatic fun parseAdStyle(code: Int): Int = style(code)
    @JvmStatic fun parseNativeAdStyle(code: Int): Int = style(code)
    /**
     * Reads the number under key first, so a Remote Config value of 9 yields 0.
     */
    @JvmStatic fun styleFor(key: String): Int = style(number(key))
    @JvmStatic fun toAdTemplate(code: Int): Int = style(code)
    @JvmStatic fun getTemplateStyle(code: Int): Int = style(code)

    // ---- ad placement checks ----

    @JvmStatic
    fun isFragmentActive(fragment: Fragment?): Boolean =
        fragment != null && fragment.isAdded && !fragment.isDetached && fragment.activity != null

    /**
     * Needs an attached fragment with an activity, the ads_enabled flag and a network. Each call
     * reads Remote Config and the connectivity service anew.
     */
    @JvmStatic
    fun isEnabled(fragment: Fragment): Boolean = isFragmentActive(fragment) && adsEnabled && isNetworkAvailable(fragment)

    @JvmStatic fun isAdsEnabled(fragment: Fragment): Boolean = isEnabled(fragment)
    @JvmStatic fun shouldShowAds(fragment: Fragment): Boolean = isEnabled(fragment)
    /**
     * Native ads also need native_ad_enabled.
     */
    @JvmStatic fun canShowNativeAd(fragment: Fragment): Boolean = isEnabled(fragment) && nativeAdEnabled
    @JvmStatic fun canShowNativeAdFor(fragment: Fragment): Boolean = canShowNativeAd(fragment)
    @JvmStatic fun canShowDynamicAds(fragment: Fragment): Boolean = isEnabled(fragment)
    /**
     * The context form skips the fragment checks.
     */
    @JvmStatic fun canShowAds(context: Context): Boolean = adsEnabled && isNetworkAvailable(context)

    // ---- feature switches by Remote Config key ----

    @JvmStatic fun isEnabled(activity: Activity, key: String): Boolean = flag(key)
    /**
     * These ignore the activity and only read the flag under key, so an unknown key gives Remote
     * Config's default of false.
     */
    @JvmStatic fun isAllowed(activity: Activity, key: String): Boolean = flag(key)
    @JvmStatic fun hasAccess(activity: Activity, key: String): Boolean = flag(key)
    @JvmStatic fun isFeatureEnabled(activity: Activity, key: String): Boolean = flag(key)
    @JvmStatic fun isConfigEnabled(activity: Activity, key: String): Boolean = flag(key)

    // ---- Remote Config values ----

    val adsEnabled get() = flag("ads_enabled")
    /**
     * Alias getters return the same value as the property they name. For example, isAdsEnabled is
     * adsEnabled.
     */
    val isAdsEnabled get() = adsEnabled
    val interstitialEnabled get() = flag("interstitial_enabled")
    val nativeAdEnabled get() = flag("native_ad_enabled")
    val nativeAdsEnabled get() = nativeAdEnabled
    val isNativeAdsEnabled get() = nativeAdEnabled
    val isAppOpenEnabled get() = flag("app_open_enabled")
    /**
     * backAdEnabled and the three names after it all read back_ad_enabled.
     */
    val backAdEnabled get() = flag("back_ad_enabled")
    val isBackAdEnabled get() = backAdEnabled
    val backInterstitialEnabled get() = backAdEnabled
    val showInterstitialOnBack get() = backAdEnabled
    val splashAdEnabled get() = flag("splash_ad_enabled")
    val showNativeOnSplash get() = flag("show_native_on_splash")
    val splashShowAdBadge get() = flag("splash_show_ad_badge")
    val showBanner get() = flag("show_banner")
    val collapsibleBanner get() = flag("collapsible_banner")
    val showOnboarding get() = flag("show_onboarding_native")
    val nativeOnboardingEnabled get() = flag("native_onboarding_enabled")
    val onboardingPriorityEnabled get() = flag("onboarding_priority_enabled")
    val onboardingEnabled get() = flag("onboarding_enabled")
    val bottomEnabled get() = flag("onboarding_bottom_enabled")
    val rounded get() = flag("native_rounded")
    val isFilterBackInterEnabled get() = flag("filter_back_inter_enabled")
    val isFilterNativeEnabled get() = flag("filter_native_enabled")
    val isSavedNativeEnabled get() = flag("saved_native_enabled")
    val isDelayedLoading get() = flag("native_delayed_loading")
    val canShowInterAdOnCamBack get() = flag("inter_on_camera_back")
    val cameraDialogHighAdShow get() = flag("camera_dialog_high_ad_show")
    val cameraDialogHighAdShowAdvertiser get() = flag("camera_dialog_high_ad_show_advertiser")
    val showBadge get() = flag("native_show_badge")
    val showLanguageNative get() = flag("show_language_native")
    val showLanguageNativeAlt get() = flag("show_language_native_alt")
    val languageNativeMedium get() = flag("language_native_medium")
    val languageNativeAltMedium get() = flag("language_native_alt_medium")
    val showApplyButton get() = flag("language_show_apply_button")
    val nativeAdCollapsible get() = flag("native_ad_collapsible")
    val nativeAdShowOverlay get() = flag("native_ad_show_overlay")

    /**
     * Every numeric value here goes through number and is therefore truncated to Int.
     */
    val interstitialCapping get() = number("interstitial_capping")
    val timerAds get() = number("timer_ads")
    val appOpenAdGap get() = number("app_open_ad_gap")
    val premiumIconMode get() = number("premium_icon_mode")
    val rewardIconMode get() = number("reward_icon_mode")
    val adMode get() = number("saved_ad_mode")
    val premiumOfferMode get() = number("premium_offer_mode")
    val premiumEntryFlag get() = number("premium_entry_flag")
    val cameraDialogType get() = number("camera_dialog_type")
    val cameraDialogAdFrequency get() = number("camera_dialog_ad_frequency")
    val filterAdMode get() = number("filter_ad_mode")
    val styleOnboarding get() = number("onboarding_native_style")
    /**
     * Only splashAdStyle passes through style. The other style numbers in this group are returned
     * unchecked.
     */
    val splashAdStyle get() = style(number("splash_ad_style"))
    val splashAdTemplate get() = number("splash_ad_template")
    val nativeAdStyle get() = number("native_ad_style")
    val filterNativeStyle get() = number("filter_native_style")
    val languageNativeStyle get() = number("language_native_style")
    val languageNativeAltStyle get() = number("language_native_alt_style")
    val cameraDialogHighAdTemplateType get() = number("camera_dialog_high_ad_template")

    /**
     * Ratios are narrowed from double to float.
     */
    val alphaRatio get() = ratio("native_alpha_ratio")
    val adRatio get() = ratio("native_ad_ratio")
    val nativeAdRatio get() = adRatio
    val nativeAdMediaRatio get() = ratio("native_media_ratio")
    val nativeMediaRatio get() = nativeAdMediaRatio
    val nativeButtonRadius get() = ratio("native_button_radius")
    val cameraDialogHighAdRadius get() = ratio("camera_dialog_high_ad_radius")
    val splashCtaTextSizeFactor get() = ratio("splash_cta_text_size_factor")

    /**
     * interstitialAdId and the three names after it share interstitial_ad_id.
     */
    val interstitialAdId get() = text("interstitial_ad_id")
    val interstitialId get() = interstitialAdId
    val interstitialAdUnitId get() = interstitialAdId
    val primaryInterstitialId get() = interstitialAdId
    val secondaryInterstitialId get() = text("secondary_interstitial_id")
    val backInterstitialId get() = text("back_interstitial_id")
    val splashInterstitialId get() = text("splash_interstitial_id")
    val languageInterstitialId get() = text("language_interstitial_id")
    val rewardedAdId get() = text("rewarded_ad_id")
    val appOpenAdId get() = text("app_open_ad_id")
    val bannerAdUnitId get() = text("banner_ad_id")
    val nativeAdUnitId get() = text("native_ad_id")
    /**
     * defaultNativeId and appAdId both return native_ad_id's value.
     */
    val defaultNativeId get() = nativeAdUnitId
    val appAdId get() = nativeAdUnitId
    val languageNativeId get() = text("language_native_id")
    val settingsLanguageNativeId get() = text("settings_language_native_id")
    val filterNativeId get() = text("filter_native_id")
    val cameraDialogHighAdId get() = text("camera_dialog_high_ad_id")
    val onboardingPriorityAdId get() = text("onboarding_priority_ad_id")
    val onboardingAdId get() = text("onboarding_ad_id")
    /**
     * introAdKey and onboardingAdKey are fixed strings rather than Remote Config lookups, as are
     * colorKey and styleKey below.
     */
    val introAdKey get() = "intro_native"
    val onboardingAdKey get() = "onboarding_native"
    /**
     * Returns the text stored under onboarding_stroke_color.
     */
    val overrideColorKey get() = text("onboarding_stroke_color")
    val colorKey get() = "native_tertiary_color"
    val styleKey get() = "native_ad_style"
    val cameraDialogHighAdName get() = text("camera_dialog_high_ad_name")
    val cameraDialogHighAdBtnBack get() = text("camera_dialog_high_ad_btn_color")
    val primaryAdText get() = text("native_primary_text")
    val secondaryAdText get() = text("native_secondary_text")
    val nativeAdLabel get() = text("native_ad_label")
    val nativeAdButtonColor get() = text("native_button_color")
    val nativeCtaColor get() = nativeAdButtonColor
    val filterNativeBackgroundColor get() = text("filter_native_background_color")
    val languageNativeButtonColor get() = text("language_native_button_color")
    val languageNativeAltButtonColor get() = text("language_native_alt_button_color")
    val nativeAdPlacement get() = text("native_ad_placement")
    val blackListJson get() = text("black_list_devices")
    /**
     * All three base URL names read content_base_url. ApiService.create needs this value to end
     * with '/'.
     */
    val baseUrl get() = text("content_base_url")
    val baseURL get() = baseUrl
    val imageBaseUrl get() = baseUrl

    // ---- preview-before-save native slot ----
    val native_ad_preview_media get() = flag("native_ad_preview_media")
    /**
     * Truncated to Int by number, like the other numeric settings.
     */
    val native_ad_preview_type get() = number("native_ad_preview_type")
    val native_ad_preview_media_admob_Id get() = text("native_ad_preview_media_admob_Id")
    /**
     * Narrowed to float like the other ratios.
     */
    val nativeCornerRadiusFactor get() = ratio("native_corner_radius_factor")
    val NETWORK_META_ID_ACTIVE get() = text("network_meta_id_active")

    /** Ads may be requested only once the consent state lets the app request them. */
    @JvmStatic
    fun isComplianceAllowedForDeviceAndCountry(context: Context): Boolean =
        com.google.android.ump.UserMessagingPlatform.getConsentInformation(context).canRequestAds()

    // Feedback screen's native ad (FeedbackFragment)
    @JvmStatic fun isAdOn(context: Context): Boolean = canShowAds(context)
    /**
     * isFeedbackNativeOn is a separate switch and is not combined with isAdOn's checks. isAdOn is
     * canShowAds: the ads flag plus a network, with no fragment check.
     */
    val isFeedbackNativeOn get() = flag("feedback_native_enabled")
    val MAIN_NATIVE_ID get() = nativeAdUnitId
    val MAIN_NATIVE_1_ID get() = text("main_native_1_id")
    val feedbackNativeAdSize get() = number("feedback_native_ad_size")
    /**
     * Size codes go through style, so an unknown size becomes 0.
     */
    @JvmStatic fun getAdSize(code: Int): Int = style(code)
    @JvmStatic fun getActionTextColor(value: String?): Int? = parseColor(value)
    val ctaFeedback get() = text("feedback_cta_color")
    /**
     * Read as a ratio, so the value is a float.
     */
    val nativeBgAdSize get() = ratio("feedback_native_bg_size")
    val mediaFeedbackSize get() = flag("feedback_native_media")
    /**
     * Reads interstitial_enabled.
     */
    val showInterstitial get() = interstitialEnabled
    // Filter grid: the adapter only holds the activity.
    @JvmStatic fun canShowNativeAd(activity: FragmentActivity): Boolean =
        !activity.isFinishing && adsEnabled && nativeAdEnabled && isNetworkAvailable(activity)

    /** Opens the premium screen from whatever screen the activity's nav host shows. */
    @JvmStatic
    fun showPremiumScreen(activity: FragmentActivity) {
        // findNavController throws when the activity has no nav host with that id, and navigate
        // throws when premiumFragment is not a known destination. Both cases are logged and the
        // current screen stays.
        try {
            androidx.navigation.Navigation.findNavController(activity, com.example.timewarpscan.R.id.nav_host_fragment)
                .navigate(com.example.timewarpscan.R.id.premiumFragment)
        } catch (t: Throwable) {
            ErrorLogger.logError(t, "Logger")
        }
    }

    // Exit sheet's native ad (ExitDialogBottomSheet)
    val isMainNativeOn get() = flag("main_native_enabled")
    val isExitNativeOn get() = flag("exit_native_enabled")
    val MAIN_TERMS_AD_ID get() = text("main_terms_ad_id")
    /**
     * Truncated to Int by number, like the feedback size.
     */
    val exitDialogNativeAdSize get() = number("exit_native_ad_size")
    val ctaExit get() = text("exit_cta_color")
    val mediaExit get() = flag("exit_native_media")

    /** Index of the segment of a segmented byte string that holds byte [pos] (binary search of its end offsets). */
    @JvmStatic fun segment(bytes: bytestring.SegmentedByteString, pos: Int): Int {
        // With end offsets [10, 25], pos 9 searches for 10, which is found at index 0, giving
        // segment 0. pos 10 searches for 11, which is not found: the insertion point 1 comes back
        // encoded as -2.
        val i = java.util.Arrays.binarySearch(bytes.directory, 0, bytes.segments.size, pos + 1)
        // A non-negative index is an exact hit. Otherwise inv() turns binarySearch's
        // -(insertionPoint) - 1 back into the insertion point, so -2 gives segment 1.
        return if (i >= 0) i else i.inv()
    }
}
