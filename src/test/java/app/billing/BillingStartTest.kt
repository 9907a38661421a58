/*
 * Robolectric test that starts billing through BillingStarter with the real billing client and no
 * store to answer. It checks that both static clients are created, that the product ids asked for
 * are exactly AdConfig's list and include the paywall subscriptions, that every price reads as
 * empty text, and that purchase calls leave billing not ready and not loading. The static clients
 * are ended and cleared after each test.
 */
package app.billing

import android.app.Activity
import app.billing2.BillingPrices
import app.billing2.BillingStarter
import app.config.AdConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import com.example.timewarpscan.ui.premium.Constants
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import org.robolectric.annotation.Config

/** Billing start-up through the real billing client: no store answers here, so the app stays unpaid. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BillingStartTest {

    @After
    fun reset() {
        // Ends the connection before dropping the static references, so the next test's start-up
        // opens its own client.
        AnalyticsHelper.billingClient?.endConnection()
        AnalyticsHelper.billingClient = null
        BillingPrices.billingClient = null
    }

    @Test
    fun billingStarterConnectsAndTheAppStaysUnpaid() {
        // BillingStarter is run as a suspending block on a CoroutineScope; runBlocking waits for
        // it, then the looper is idled so posted callbacks run.
        @Suppress("UNCHECKED_CAST")
        val start = BillingStarter(RuntimeEnvironment.getApplication(), null) as suspend CoroutineScope.() -> Unit
        runBlocking { start() }
        shadowOf(Looper.getMainLooper()).idle()

        assertNotNull(BillingPrices.billingClient)
        assertNotNull(AnalyticsHelper.billingClient)
        // The client asks about exactly the products AdConfig lists.
        assertEquals(AdConfig.getProducts(), AnalyticsHelper.productIds)
        // every subscription the paywalls buy is asked about
        assertTrue(AnalyticsHelper.productIds.containsAll(listOf(Constants.premiumDefaultSubId, "monthly-gold", Constants.yearlySubId)))
        // No product details arrive: every price falls back to empty text.
        assertEquals("", BillingPrices.getWeeklyPrice(false))
        assertEquals("", BillingPrices.getWeeklyPrice(true))
        assertEquals("", BillingPrices.getMonthlyGoldPrice())
        assertEquals("", BillingPrices.getDefaultPrice())
        assertEquals("", BillingPrices.getYearlyBlackPrice())

        // Every purchase entry point runs and leaves the app unpaid.
        val activity = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        // All three purchase paths are started with different flags before idling, and none may
        // leave billing ready or loading still true.
        BillingPrices.startPurchase(activity, "weekly-sub", true, false)
        BillingPrices.startPurchase(activity, "monthly-gold", false, false)
        BillingPrices.startPurchase(activity, "weekly-sub", false, true)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(BillingPrices.ready)
        assertEquals(false, BillingPrices.loading.value)
    }

    @Test
    fun pricesAreEmptyBeforeBillingStarts() {
        assertEquals("", BillingPrices.getWeeklyPrice(false))
        assertEquals("", BillingPrices.getDefaultPrice())
    }
}
