/*
 * Exercises the paywall screens inside one MainActivity per test, built when the test class is
 * instantiated, so billing's start-up connection begins before each test body runs. BillingPrices
 * and AnalyticsHelper hold static billing state that carries over between tests, so unpaid clears
 * the listener and client and resets premium after each one. Tests navigate with open, click views
 * by id on the activity and idle the main looper between steps. Purchase answers collect in
 * results through the listener installed by listen. One test hands a purchase straight to
 * CallbackDispatcher and watches the paid state reach preferences, navigation and interstitials.
 */
package com.example.timewarpscan.ui.premium

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.billing.AnalyticsHelper
import app.billing2.BillingListener
import app.billing2.BillingPrices
import app.premium.DateRangeFormatter
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.core.MainActivity
import helpers.PreferenceStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ads.InterstitialAdManager
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import android.widget.ListView
import androidx.core.os.bundleOf
import java.time.Duration

/** The paywalls as the app reaches them from its start: billing connected, no store, so unpaid. */
@RunWith(RobolectricTestRunner::class)
class PremiumScreensTest {
    /**
     * JUnit creates a new instance for each test method, so each test gets a fresh activity.
     */
    private val activity: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    /**
     * The getter looks up the nav host again on every use instead of caching a controller.
     */
    private val nav: NavController
        get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
    /**
     * Holds one entry per purchase answer, in order, and stays empty unless listen ran.
     */
    private val results = mutableListOf<Boolean>()

    /**
     * idle(0) runs only tasks that are already due, without advancing the clock.
     */
    private fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
    /**
     * Searches the whole activity, so the id must be unique among attached views; a missing view
     * makes the non-null return throw.
     */
    private fun view(id: Int): View = activity.findViewById(id)
    private fun text(id: Int) = (view(id) as TextView).text.toString()
    private fun click(id: Int) { view(id).performClick(); idle() }

    /**
     * Idles first so pending start-up navigation lands before this navigate call.
     */
    private fun open(destination: Int) {
        idle()
        nav.navigate(destination)
        idle()
    }

    /** Every purchase call answers through the listener; a test listener records the answers. */
    private fun listen() {
        AnalyticsHelper.listener = BillingListener(PreferenceStore(activity)) { results += it }
    }

    /** Billing connects from the start-up coroutine, on a background thread: waits for it. */
    private fun connected(): Boolean {
        // Makes up to 100 tries 100 ms apart, about 10 s of wall time; idle(0) lets main-thread
        // posts run between tries. On timeout it returns false, which fails the caller's
        // assertTrue.
        repeat(100) { if (BillingPrices.billingClient != null) return true; Thread.sleep(100); idle(0) }
        return false
    }

    @After
    fun unpaid() {
        // Static state would otherwise leak into the next test's activity.
        AnalyticsHelper.listener = null
        BillingPrices.billingClient = null
        BillingPrices.setPremium(false)
    }

    @Test
    fun billingConnectsAtStartAndTheAppStaysUnpaid() {
        assertTrue(connected())
        assertNotNull(AnalyticsHelper.billingClient)
        assertFalse(BillingPrices.ready)
        assertEquals(false, BillingPrices.loading.value)
        assertEquals("", BillingPrices.getWeeklyPrice(false))
    }

    @Test
    fun theFilterScreensPremiumIconOpensThePlansAndCloseGoesBack() {
        open(R.id.filterFragment)
        click(R.id.premiumIcon)
        assertEquals(R.id.premiumFragment, nav.currentDestination?.id)
        assertEquals(View.GONE, view(R.id.bottomLayout).visibility)
        assertTrue(text(R.id.lifetimePrice).isNotEmpty())
        assertEquals(activity.getString(R.string.billedtext), text(R.id.billedText))
        click(R.id.weeklyOption)
        // Picking the weekly plan replaces the billed text with one containing the end of a 7-day
        // range.
        assertTrue(text(R.id.billedText).contains(DateRangeFormatter.dateRange(7).second))

        click(R.id.closeBtn)
        assertEquals(R.id.filterFragment, nav.currentDestination?.id)
    }

    /** Picks a reason in the paywall's options dialog, as the user taps it. */
    private fun chooseOption(index: Int) {
        click(R.id.optionsButton)
        val list = (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView as ListView
        // performItemClick needs a row view; getView with a null convertView builds one from the
        // adapter.
        list.performItemClick(list.adapter.getView(index, null, list), index, index.toLong())
        idle()
    }

    @Test
    fun everyPurchaseButtonStartsThePurchaseAndTheAppStaysUnpaid() {
        assertTrue(connected())
        listen()
        open(R.id.settingsFragment)
        click(R.id.premiumParentLayout)
        chooseOption(0) // too costly -> 50 % off
        assertEquals(R.id.premiumFiftyOffFragment, nav.currentDestination?.id)
        assertTrue(text(R.id.txtPeriodDetails).contains(DateRangeFormatter.dateRange(7).second))
        assertTrue(text(R.id.txtTrialPrice).startsWith("Only ")) // "Only " + price, no store here
        click(R.id.btnStartGetPremium)
        click(R.id.btnSkip)
        // Returns to the plans so that the options dialog can be opened again.
        nav.popBackStack(); idle()
        chooseOption(1) // request a trial
        assertEquals(R.id.premiumTrialFragment, nav.currentDestination?.id)
        val range = DateRangeFormatter.dateRange(3) // the words keep their spaces
        assertTrue(text(R.id.premiumTrialTvTrialNow).startsWith("Free trial. Try all features from ${range.first} to ${range.second}, then pay "))
        click(R.id.tvStartTrial)
        nav.navigate(R.id.premiumWeeklyFragment); idle()
        click(R.id.imgContinue)
        nav.navigate(R.id.premium_fragment, bundleOf("isFromSplash" to true)); idle()
        click(R.id.weeklyPlan)
        click(R.id.cta)
        click(R.id.yearlyCard)
        click(R.id.cta)

        // Every answer recorded is false, six in all, because no store completes a purchase.
        assertEquals(List(6) { false }, results)
        assertFalse(BillingPrices.ready)
    }

    @Test
    fun aPurchaseTheStoreReportsMakesEveryReaderPaid() {
        assertTrue(connected())
        open(R.id.premiumWeeklyFragment)
        // What the billing client hands its purchases listener after a bought weekly plan.
        val bought = Purchase("""{"productId":"weekly-sub","purchaseState":0,"purchaseToken":"t","acknowledged":true}""", "")
        // Response code 0 is the billing library's OK.
        val ok = BillingResult.newBuilder().setResponseCode(0).build()
        // Delivers the purchase the way the billing client's purchases listener receives it,
        // through the current helper.
        app.listeners.CallbackDispatcher(AnalyticsHelper.current!!, 0).onPurchasesUpdated(ok, mutableListOf(bought))
        idle()

        assertTrue(BillingPrices.ready)
        assertTrue(PreferenceStore(activity).isAdFree())
        assertNotEquals(R.id.premiumWeeklyFragment, nav.currentDestination?.id) // the paywall leaves once bought
        val reasons = mutableListOf<String>()
        // Once paid, the callback runs at once with "on_dismissed" as the only reason, without
        // idling.
        InterstitialAdManager.showAndLoadInterstitial(activity, "unit") { reasons += it }
        assertEquals(listOf("on_dismissed"), reasons)
    }

    @Test
    fun theCarouselsCloseLeadsToTheWeeklyPlanWhoseCloseShowsAfterFiveSeconds() {
        open(R.id.settingsFragment)
        nav.navigate(R.id.premium_fragment); idle()
        click(R.id.closeBtn)
        assertEquals(R.id.premiumWeeklyFragment, nav.currentDestination?.id)
        // The close button starts hidden; idle(5) advances virtual time by five seconds, after
        // which it is shown.
        assertEquals(View.INVISIBLE, view(R.id.closeBtn).visibility)
        idle(5)
        assertEquals(View.VISIBLE, view(R.id.closeBtn).visibility)
        click(R.id.closeBtn)
        assertEquals(R.id.settingsFragment, nav.currentDestination?.id)
    }

    @Test
    fun theOptionsDialogLeadsToFeedbackOrLeavesWhenClosedWithoutAChoice() {
        open(R.id.filterFragment)
        click(R.id.premiumIcon)
        chooseOption(3) // nothing worked
        assertEquals(R.id.feedbackFragment, nav.currentDestination?.id)
        nav.popBackStack(); idle()
        click(R.id.optionsButton)
        // Cancelling records no choice, and the paywall leaves back to the filter screen.
        ShadowDialog.getLatestDialog().cancel()
        idle()
        assertEquals(R.id.filterFragment, nav.currentDestination?.id)
    }

    @Test
    fun aSubscriberLeavingThePlansGoesHomeWithTheStackCleared() {
        open(R.id.filterFragment)
        click(R.id.premiumIcon)
        BillingPrices.setPremium(true) // paid, set by the test
        click(R.id.closeBtn)
        assertEquals(R.id.trendingFragment, nav.currentDestination?.id)
        // A null previous entry means trending is the only entry left on the back stack.
        assertEquals(null, nav.previousBackStackEntry)
    }
}
