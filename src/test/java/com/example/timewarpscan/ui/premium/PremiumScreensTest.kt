package com.example.timewarpscan.ui.premium

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.billing.AnalyticsHelper
import app.billing2.BillingListener
import app.billing2.BillingPrices
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.core.MainActivity
import helpers.PreferenceStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The paywalls as the app reaches them from its start: billing connected, no store, so unpaid. */
@RunWith(RobolectricTestRunner::class)
class PremiumScreensTest {
    private val activity: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val nav: NavController
        get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
    private val results = mutableListOf<Boolean>()

    private fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
    private fun view(id: Int): View = activity.findViewById(id)
    private fun text(id: Int) = (view(id) as TextView).text.toString()
    private fun click(id: Int) { view(id).performClick(); idle() }

    private fun open(destination: Int) {
        idle()
        nav.navigate(destination)
        idle()
    }

    /** Every purchase call answers through the listener; a test listener records the answers. */
    private fun listen() {
        AnalyticsHelper.listener = BillingListener(PreferenceStore(activity)) { results += it }
    }

    @After
    fun unpaid() {
        AnalyticsHelper.listener = null
        BillingPrices.setPremium(false)
    }

    @Test
    fun billingConnectsAtStartAndTheAppStaysUnpaid() {
        idle(5)
        assertNotNull(BillingPrices.billingClient)
        assertNotNull(AnalyticsHelper.billingClient)
        assertFalse(BillingPrices.ready)
        assertEquals(false, BillingPrices.loading.value)
        assertEquals("", BillingPrices.getWeeklyPrice(false))
    }

    @Test
    fun settingsPremiumRowOpensThePlansAndCloseGoesBack() {
        open(R.id.settingsFragment)
        click(R.id.premiumParentLayout)
        assertEquals(R.id.premiumFragment, nav.currentDestination?.id)
        assertEquals(View.GONE, view(R.id.bottomLayout).visibility)
        assertTrue(text(R.id.lifetimePrice).isNotEmpty())
        assertEquals(activity.getString(R.string.billedtext), text(R.id.billedText))
        click(R.id.weeklyOption)
        assertTrue(text(R.id.billedText).startsWith(activity.getString(R.string.price_terms_intro)))

        click(R.id.closeBtn)
        assertEquals(R.id.settingsFragment, nav.currentDestination?.id)
    }
}
