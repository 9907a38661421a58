/*
 * Robolectric tests that drive a real MainActivity through its navigation graph and check that
 * every ad flow moves on when no ad can be had: the settings and language round trip, the reason
 * codes the interstitial reports, app-open reloading on foreground, the rewarded ad on locked
 * filters and the native fallback. The interstitial and app-open managers keep static state, so it
 * is reset before each test, and premium is switched off after each one. The looper is paused, so
 * every step is followed by idling it for long enough that delayed ad callbacks and navigations
 * have run.
 */
package ads

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.shadows.ShadowNetworkCapabilities
import android.os.Looper
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.ads.AdConfiguration
import app.billing2.BillingPrices
import app.core.MyTargetLog
import app.filters.FilterViewModel
import com.example.timewarpscan.R
import com.example.timewarpscan.advertisement.ads.nativeAd.NativeAdView
import com.example.timewarpscan.myapp.MyApplication
import com.example.timewarpscan.ui.core.MainActivity
import com.example.timewarpscan.ui.filters.FilterFragment
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import contentserver.ContentServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration
import java.util.Calendar

/** Every ad flow goes on when no ad loads (the ad stand-in always reports a failed load). */
@RunWith(RobolectricTestRunner::class)
class AdFlowsTest {
    /**
     * A field initializer, so each test method, which runs on a new instance, gets its own
     * created, started and resumed MainActivity.
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    private val activity: MainActivity = controller.get()
    /**
     * A getter rather than a stored value, so every read asks the current nav host fragment for
     * its controller.
     */
    private val nav: NavController
        get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    /**
     * Advances the paused main looper's clock by the given seconds and runs every task that falls
     * due, which is how ad timeouts and posted navigations take effect.
     */
    private fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
    /**
     * Idles before navigating so start-up work is done, and after so the new destination has
     * settled.
     */
    private fun open(destination: Int) { idle(); nav.navigate(destination); idle() }
    /**
     * Wall-clock time s seconds back; for example secondsAgo(5) is now minus 5000 ms, used to fake
     * when an ad was last shown.
     */
    private fun secondsAgo(s: Long) = Calendar.getInstance().timeInMillis - s * 1000

    private val connectivity = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    @Before
    fun onlineAndNoAdShownYet() {
        // Gives the active network the internet capability so code that checks it sees the device
        // as online.
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
        // A fresh process: no ad shown, none loading (static state outlives a test's looper).
        InterstitialAdManager.lastShownTime = 0
        InterstitialAdManager.isLoadingInterstitial = false
        InterstitialAdManager.isShowingAd = false
        AppOpenAdManager.lastShownTime = 0
    }

    /**
     * Premium is static as well, so a test that turns it on would otherwise leak it into the next
     * test.
     */
    @After
    fun unpaid() = BillingPrices.setPremium(false)

    @Test
    fun theSettingsLanguageRoundTripGoesOnWhenNeitherInterstitialLoads() {
        open(R.id.settingsFragment)
        // Tapping the language row and then back each go through an interstitial that fails; two
        // seconds of idle let the failure path finish the navigation.
        activity.findViewById<View>(R.id.AppLanguageParentLayout).performClick()
        idle(2)
        assertEquals(R.id.languageFragment, nav.currentDestination?.id)
        activity.findViewById<View>(R.id.ivBack).performClick() // the back interstitial
        idle(2)
        assertEquals(R.id.settingsFragment, nav.currentDestination?.id)
    }

    @Test
    fun theInterstitialReportsWhyItShowedNothing() {
        idle()
        // Asks for an interstitial and returns the reason the callback was given, or empty text if
        // it was not called within a second of idle.
        fun reason(): String {
            var said = ""
            InterstitialAdManager.showAndLoadInterstitial(activity, "unit") { said = it }
            idle()
            return said
        }
        // No interstitial was ever loaded, so the load failure is the reason.
        assertEquals("ad_is_null_loading_failed", reason())
        InterstitialAdManager.lastShownTime = secondsAgo(5)
        // Shown 5 s ago is still capped, while 11 s ago is not, so the capping gap lies above 5 s
        // and at most 11 s.
        assertEquals("inter_capping_failed", reason())
        InterstitialAdManager.lastShownTime = secondsAgo(11)
        // With capping passed, an app-open ad shown 5 s ago becomes the reason.
        AppOpenAdManager.lastShownTime = secondsAgo(5)
        assertEquals("app_open", reason())
        AppOpenAdManager.lastShownTime = 0
        // With the app-open time cleared and the default network inactive, the network check is
        // what stops the ad.
        shadowOf(connectivity).setDefaultNetworkActive(false)
        assertEquals("network_error_failed", reason())
        // Premium gives the plain dismissal reason even with the network still inactive.
        BillingPrices.setPremium(true)
        assertEquals("on_dismissed", reason())
    }

    @Test
    fun appOpenOnForegroundLoadsAgainOutsideTheBlockedScreensAndNeverForPremium() {
        val manager = AppOpenAdManager(activity.application as MyApplication)
        controller.pause().resume()
        open(R.id.settingsFragment)
        // No ad can load here, so appOpenAd stays null after the fetch.
        manager.fetchAd()
        idle()
        assertNull(manager.appOpenAd)

        var callback = manager.loadCallback
        manager.onStart() // the process comes to the foreground: no ad kept, so it loads again
        // A new loadCallback object is the sign that a fresh load was started.
        assertNotSame(callback, manager.loadCallback)
        assertEquals(false, AppOpenAdManager.isShowingAd)

        callback = manager.loadCallback
        // With premium on, and then on the splash screen, onStart must start no load, so the
        // callback captured before stays the same one.
        BillingPrices.setPremium(true)
        manager.onStart()
        BillingPrices.setPremium(false)
        nav.popBackStack(); idle() // back on the splash, a blocked screen
        manager.onStart()
        assertSame(callback, manager.loadCallback)
    }

    @Test
    fun aLockedFilterWithoutARewardedAdStillOpensTheCamera() {
        open(R.id.filterFragment)
        val screen = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as FilterFragment
        // Selects the first default filter and runs the rewarded path; with no ad after three
        // seconds the user still ends on myFiltersFragment.
        screen.getFilterViewModel().selectFilter(FilterViewModel.defaultFilters()[0])
        FilterFragment.loadRewardedAd(screen, activity)
        idle(3)
        assertNull(RewardedAdHolder.rewardedAd)
        assertEquals(R.id.myFiltersFragment, nav.currentDestination?.id)
    }

    @Test
    fun aRewardedAdThatFailsToShowOnALockedFilterTapLetsGoOfTheLoadingDialog() {
        val server = ContentServer.start(8077, File("stubs/content")) // the default content_base_url
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("filter_ad_mode" to 1)) // locked filters go through the rewarded ad
        // The finally block stops the server and puts back the remote-config default, the rewarded
        // ad and the dialog, so later tests start clean.
        try {
            open(R.id.filterFragment)
            val screen = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
                .childFragmentManager.primaryNavigationFragment as FilterFragment
            // Polls for up to 20 s, idling every 50 ms, until the grid has bound its second cell
            // from the served content.
            val end = System.currentTimeMillis() + 20_000
            while (screen.getBinding().rvFilters.findViewHolderForAdapterPosition(1) == null && System.currentTimeMillis() < end) {
                Thread.sleep(50); idle()
            }
            MyTargetLog.showLoadingDialog(activity, null) // up while the rewarded ad loaded
            val dialog = MyTargetLog.loadingDialog!!
            RewardedAdHolder.rewardedAd = object : RewardedAd() { override fun getAdUnitId() = "u" } // its show fails
            screen.getBinding().rvFilters.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
            idle()
            // After the failed show the dialog must be released and dismissed, and the screen must
            // stay on filterFragment.
            assertNull(MyTargetLog.loadingDialog)
            assertFalse(dialog.isShowing)
            assertEquals(R.id.filterFragment, nav.currentDestination?.id)
        } finally {
            server.stop()
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("filter_ad_mode" to 0))
            RewardedAdHolder.rewardedAd = null
            MyTargetLog.loadingDialog = null
        }
    }

    @Test
    fun aFailedPriorityNativeTriesItsFallbackThenHidesTheSlot() {
        idle()
        val slot = NativeAdView(activity, Robolectric.buildAttributeSet().build())
        val results = mutableListOf<Boolean>()
        // true asks for the priority load with a primary and a fallback unit; each outcome the
        // callback gets is recorded.
        activity.adManager.loadNativeAd(true, AdConfiguration(slot, slot.adFrame, "primary", fallbackAdUnitId = "fallback")) { ok: Boolean -> results += ok }
        idle()
        // A single false means the outcome is reported once, after the fallback failed too, not
        // once per unit; the slot is then gone and loadState ends false.
        assertEquals(listOf(false), results)
        assertEquals(View.GONE, slot.visibility)
        assertEquals(false, activity.adManager.loadState.value)
    }
}
