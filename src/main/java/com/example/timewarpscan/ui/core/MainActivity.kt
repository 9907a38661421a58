/*
 * Hosts the app's navigation graph, bottom navigation bar, banner ad, permission requests and
 * analytics logging. onCreate installs the splash screen and edge-to-edge bars, then picks the nav
 * controller and layout direction from the stored language. It also starts three helper coroutines
 * and wires bottom navigation, destination changes and billing-loading changes to helper listener
 * classes. Those listeners call back into public methods such as loadBannerAd, hideBottomLayout
 * and onBannerFailedToLoad. loadBannerAd keeps a single AdView, reuses it while present and
 * rebuilds it only after it has been cleared. The companion object holds process-wide ad state and
 * navigation helpers used by other screens.
 */
package com.example.timewarpscan.ui.core

import app.ads.AdEventRouter
import app.ads.NativeAdLoader
import ads.InterstitialAdManager
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import app.billing2.BillingPrices
import com.example.timewarpscan.R
import com.example.timewarpscan.myapp.MyApplication
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.firebase.analytics.FirebaseAnalytics
import helpers.PreferenceStore
import app.config.RemoteConfigKeys
import app.config.EventLogger
import data.SaveFileService
import databinding.ActivityMainBinding
import app.filters.FilterViewModel
import app.config.AdConfig
import extensions.isRemoteConfigEnabled
import extensions.setClickAction
import javax.inject.Inject
import kotlinx.coroutines.launch
import main.AdCloseCallback
import app.main.listeners.BottomNavVisibilityListener
import app.main.listeners.CaptureViewModel
import app.main.listeners.DialogClickListener
import main.DialogNoOpListener
import app.main.listeners.InjectableActivity
import app.main.listeners.MainActivityActions
import app.main.listeners.MainMenuListener
import app.main.listeners.PermissionResultCallback
import app.main.listeners.sessionStartLogger
import app.main.listeners.delayedPermissionCheck
import app.main.listeners.connectivityObserverCollector
import permissions.PermissionRequester
import tracking.TenjinFragmentLifecycleObserver
import extensions.hide
import extensions.show

/**
 * MainActivity serves as the primary container for the app's UI and navigation.
 *
 * It handles bottom navigation, ad display, permission management, and layout adjustments.
 */
class MainActivity : InjectableActivity(), EventLogger {
    /**
     * Lazy, so it is built from the base context on first use rather than before the activity has
     * one.
     */
    val preferences: PreferenceStore by lazy {
        PreferenceStore(baseContext)
    }
    val mainViewModel: CaptureViewModel by viewModels()
    val consentViewModel: FilterViewModel by viewModels()
    /**
     * One loader per activity, handed to screens through nativeAdLoader.
     */
    val adManager: NativeAdLoader by lazy {
        NativeAdLoader(this, preferences)
    }
    /**
     * Inflated on first access. setContentView in onCreate uses it, so every later access returns
     * that same attached instance.
     */
    val binding: ActivityMainBinding by lazy {
        ActivityMainBinding.inflate(layoutInflater)
    }
    /**
     * Assigned in onCreate. Any access before that, including through isNotCurrentFragment, throws
     * because it is lateinit.
     */
    lateinit var navController: NavController

    // Firebase
    @Inject
    lateinit var firebaseAnalytics: FirebaseAnalytics

    /**
     * The single banner. Null means the next loadBannerAd builds a fresh one. It is destroyed in
     * onDestroy and onBannerFailedToLoad.
     */
    var bannerAdView: AdView? = null
    var lastAdTimestamp: Long = 0

    val requestCode = 100

    @Inject
    lateinit var saveFileService: SaveFileService

    @Inject
    lateinit var tenjinFragmentLifecycleObserver: TenjinFragmentLifecycleObserver

    @Inject
    lateinit var connectivityObserver: SaveFileService

    /**
     * Companion fields are static, so they are shared by all instances and outlive recreation of
     * the activity.
     */
    companion object {
        private var adShown = false
        var lastInterstitialTime: Long = 0
        var isAdLoading = false
        var adsEnabled = false
        private var lastAdTime: Long = 0

        /** Set once the camera screen's premium dialog was shown; it is not shown again. */
        var AD_NOTIFY = false

        fun isNotCurrentFragment(mainActivity: MainActivity, destinationId: Int): Boolean {
            // True unless the tab's destination is already the current one (also true before any
            // destination is set).
            return mainActivity.navController.currentDestination?.id != destinationId
        }

        /**
         * Both branches behave alike. They navigate to actionId with args, or call onFallback when
         * actionId is null. Exceptions from navigate or from onFallback are printed and dropped.
         */
        fun navigateOrInvoke(
            activity: MainActivity,
            useNavDirections: Boolean,
            actionId: Int?,
            args: Bundle?,
            onFallback: () -> Unit
        ) {
            try {
                if (useNavDirections) {
                    actionId?.let { activity.navController.navigate(it, args, null, null) } ?: onFallback()
                } else {
                    if (actionId != null) {
                        activity.navController.navigate(actionId, args, null, null)
                    } else onFallback()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun showAdThenNavigate(
            context: MainActivity,
            destinationId: Int? = null,
            callFrom: String = "",
            adUnitId: String = AdConfig.interstitialId,
            args: Bundle = bundleOf(),
            action: () -> Unit = {}
        ) {
            // The callFrom label is logged as an analytics event before the interstitial is
            // requested. The close callback receives the destination, args and action.
            context.logEvent(callFrom)
            InterstitialAdManager.showAndLoadInterstitialWithDefaults(
                context, adUnitId, true,
                onAdClosed = AdCloseCallback(
                    screenClose = false, activity = context, isNavDirections = false,
                    destinationId = destinationId, args = args, action = action
                )
            )
        }
    }

    /**
     * Setup UI based on language and window policies (edge-to-edge support).
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        // The splash screen library requires this call before super.onCreate.
        installSplashScreen()

        // Transparent status bar and dark navigation bar. Set before the content view so insets
        // apply from the first layout.
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.dark(
                Color.TRANSPARENT
            ), navigationBarStyle = SystemBarStyle.dark(Color.parseColor("#19232B"))
        )

        super.onCreate(savedInstanceState)
        setContentView(binding.root)


        // The cast throws if the container is not a NavHostFragment.
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController
        // The true flag makes the callbacks recursive, so nested fragments such as those inside
        // the nav host are reported too.
        supportFragmentManager.registerFragmentLifecycleCallbacks(tenjinFragmentLifecycleObserver, true)
        // The stored language defaults to "en". Only "ar", "ur" and "fa" give right-to-left, and
        // every other value gives left-to-right.
        if (preferences.sharedPreferences.getString("changeLanguage", "en") in arrayOf("ar", "ur", "fa")) {
            window.decorView.layoutDirection = View.LAYOUT_DIRECTION_RTL
        } else {
            window.decorView.layoutDirection = View.LAYOUT_DIRECTION_LTR
        }

        // This runs on the activity's lifecycle scope, so it is cancelled when this activity is destroyed.
        lifecycleScope.launch {
            // Each helper runs in its own child coroutine, so one suspending does not hold up the
            // others, and all are cancelled together.
            launch { sessionStartLogger(this, this@MainActivity) }
            launch { delayedPermissionCheck(this, this@MainActivity) }
            launch { connectivityObserverCollector(this, this@MainActivity) }
        }

        with(binding) {
            bottomNavigation.setupWithNavController(navController)
            // With a reselection listener set, tapping the current tab goes here instead of to the
            // selection listener, so MainMenuListener never sees reselections.
            bottomNavigation.setOnItemReselectedListener { /* reselecting a tab does nothing */ }
            // A null tint list draws the icons in their drawable colours.
            bottomNavigation.itemIconTintList = null
            // Replaces the selection listener that setupWithNavController installed, so
            // MainMenuListener handles tab selection.
            bottomNavigation.setOnItemSelectedListener(MainMenuListener(this@MainActivity))
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {}
        }
        // A LiveData observer tied to this activity. It receives changes only while started or
        // resumed and is removed on destroy.
        BillingPrices.loading.observe(this, Observer(MainActivityActions(this, 1)))

        navController.addOnDestinationChangedListener(BottomNavVisibilityListener(this))
        binding.cameraButton.setClickAction(MainActivityActions(this, 0))
    }

    /**
     * Handles activity results.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1000 is handled. Any non-OK result there shows a non-cancelable rate
        // dialog, where Yes goes to DialogClickListener and No does nothing.
        if (requestCode == 1000) {
            if (resultCode != RESULT_OK) {
                // Rate-the-app dialog
                AlertDialog.Builder(this@MainActivity)
                    .setTitle(getString(R.string.rate_the_ap_))
                    .setIcon(R.drawable.icon_app_logo_mirror)
                    .setMessage(getString(R.string.if_you_like_camera_app))
                    .setCancelable(false)
                    .setPositiveButton(R.string.yes, DialogClickListener(this, 0))
                    .setNegativeButton(R.string.no, DialogNoOpListener())
                    .show()

            }
        }
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy, matching the registration in onCreate.
        supportFragmentManager.unregisterFragmentLifecycleCallbacks(tenjinFragmentLifecycleObserver)
        bannerAdView?.destroy()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Re-read on every resume so config changes made while paused reach observers. postValue
        // delivers on the main thread later, not immediately.
        mainViewModel.resumeFlag.postValue(isRemoteConfigEnabled(
            RemoteConfigKeys.RESUME_FLAG
        ))
    }

    fun hideBottomLayout() {
        // Hides both the bottom bar layout and the ad container.
        binding.bottomLayout.hide()
        binding.adContainer.hide()
    }

    fun hideBottomNavGroup() {
        binding.bottomNavGroup.hide()
    }

    /** The activity's native ad loader (the one shared by every screen). */
    fun nativeAdLoader(): NativeAdLoader = adManager

    /** Billing prices are known: the banner check runs again with the premium state. */
    fun onPricesPrepared() {
        loadBannerAd()
    }

    /** A failed banner is dropped and its layout hidden; the next check loads a new one. */
    fun onBannerFailedToLoad() {
        // Clearing the reference makes loadBannerAd build a new AdView instead of re-showing this
        // one.
        bannerAdView?.destroy()
        bannerAdView = null
        hideBottomLayout()
    }
    override fun logEvent(event: String) {
        // Example: "Open Camera Screen" becomes "open_camera_screen". A 50-character name with
        // five spaces keeps 50 characters after replacement, drops to 45 without underscores, then
        // is cut to 40. The bundle uses the sanitized name as both key and value.
        val spaced = event.replace(" ", "_")
        // Long names lose their underscores and are cut to 40 characters
        val sanitized = (if (spaced.length > 40) spaced.replace("_", "").take(40) else spaced)
            .lowercase()

        val bundle = Bundle().apply {
            putString(sanitized, sanitized)
        }
        firebaseAnalytics.logEvent(sanitized, bundle)

    }
    fun requestAppPermissions(destination: NavDestination, permissions: Array<String>) {
        // An empty array counts as all granted, so nothing is requested.
        val permissionsGranted =
            permissions.all { permission ->
                ContextCompat.checkSelfPermission(baseContext, permission) == PackageManager.PERMISSION_GRANTED
            }

        // Skipped while the activity is going away or an interstitial is on screen, so no dialog
        // appears over either.
        if (!isDestroyed && !isFinishing && !permissionsGranted && !InterstitialAdManager.isShowingAd) {
            val permissionsAccepted = MyApplication.pendingUrl

            val message = getString(R.string.permissions_required)

            val dialogBuilder = AdConfig.permissionDialogConfig(this)
            // Below API 33 the dialog configuration is switched to legacy mode.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {

                dialogBuilder.legacyMode = true
            }
            // The callback receives the destination that needed the permissions.
            PermissionRequester.request(
                activity = this,
                permissions = permissions,
                message = message,
                dialogBuilder = dialogBuilder,
                onResult = PermissionResultCallback(this, destination)
            )
        }

    }

    fun loadBannerAd() {
        // Offline always hides the bar, whatever the other settings are.
        if (!AdConfig.isOnline(baseContext)) {
            hideBottomLayout()
            return
        }

        // Billing loading must not be true here. A null value passes this check but fails the
        // exact false check below, which hides the layout.
        if (AdConfig.showBanner && BillingPrices.loading.value != true) {
            // Destinations where the banner stays hidden
            val fragments = arrayOf(
                2131362951, 2131362783, 2131362433, 2131362313, 2131361971, 2131362456,
                2131363138, 2131362934, 2131362827, 2131362833, 2131362826, 2131362834, R.id.blankFragment
            )
            // A listed destination hides the bar. A null current destination is never in the list.
            if (navController.currentDestination?.id in fragments) {
                hideBottomLayout()
                return
            }
            if (bannerAdView == null) {
                // Rechecks being online and the banner setting, and also skips banners for ad-free
                // users.
                if (AdConfig.isOnline(baseContext) && bannerAdView == null && BillingPrices.loading.value == false && !preferences.isAdFree() && AdConfig.showBanner) {
                    bannerAdView = AdView(this).apply {
                        adUnitId = AdConfig.bannerAdUnitId
                    }
                    // Cleared first so the container holds only this AdView.
                    binding.containerLayoutForBanner.removeAllViews()
                    binding.containerLayoutForBanner.addView(bannerAdView)
                    // A container not yet laid out has width 0, so the screen width is used
                    // instead. For example, 1080 px at density 2.75 gives 392 dp, and the anchored
                    // adaptive size is computed for 392.
                    val adSize = run {
                        var adWidth: Float = binding.containerLayoutForBanner.width.toFloat()
                        val display = windowManager.defaultDisplay
                        val outMetrics = DisplayMetrics()
                        display.getMetrics(outMetrics)
                        val density = outMetrics.density
                        if (adWidth == 0f) {
                            adWidth = outMetrics.widthPixels.toFloat()
                        }
                        adWidth /= density
                        AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth.toInt())
                    }
                    bannerAdView?.setAdSize(adSize)
                    // A collapsible banner is requested with the "bottom" extra, and otherwise a
                    // plain request is sent.
                    val request = if (AdConfig.collapsibleBanner) {
                        AdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter::class.java, bundleOf("collapsible" to "bottom")).build()
                    } else {
                        AdRequest.Builder().build()
                    }
                    bannerAdView?.loadAd(request)
                    bannerAdView?.adListener = AdEventRouter(this, 1)
                    bannerAdView?.setOnPaidEventListener(MainMenuListener(this))
                } else {
                    binding.bottomLayout.visibility = View.GONE
                    binding.adContainer.visibility = View.GONE
                }
            } else {
                // An existing banner is only made visible again, with no new ad request.
                binding.bottomLayout.show()
                binding.adContainer.show()
            }
            return
        }
        // Reached when banners are turned off or billing prices are still loading.
        hideBottomLayout()
    }
}
