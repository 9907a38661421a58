/*
 * Checks that the premium flag has a single source. Writing it through PreferenceStore flips the
 * BillingPrices readers and the store's getters together. Setting it on BillingPrices leaves a
 * banner's container hidden and empty. The After hook clears the flag, so each test starts unpaid.
 */
package app.premium

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import ads.BannerAd
import app.billing2.BillingPrices
import banner.attachAd
import helpers.PreferenceStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The premium state is one value: a purchase written once is what every reader sees. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PremiumStateTest {

    /**
     * BillingPrices keeps the flag across tests in the same process, so it is reset here after
     * each one.
     */
    @After
    fun unpaid() = BillingPrices.setPremium(false)

    @Test
    fun oneWriteReachesEveryReader() {
        val prefs = PreferenceStore(RuntimeEnvironment.getApplication())
        // Before the write, both BillingPrices readers and both store getters report false.
        assertFalse(BillingPrices.ready)
        assertEquals(false, BillingPrices.loading.value)
        assertFalse(prefs.isPremium())
        assertFalse(prefs.isAdFree())

        // A purchase stored through the preference store (as the acknowledge path does).
        prefs.setPremium(true)

        // One write on the store is enough for every reader to flip, including getArsCanRemoved on
        // the store.
        assertTrue(BillingPrices.ready)
        assertEquals(true, BillingPrices.loading.value)
        assertTrue(prefs.isPremium())
        assertTrue(prefs.getArsCanRemoved())
    }

    @Test
    fun premiumHidesTheBannerSlot() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "f").commitNow()
        val container = FrameLayout(activity)

        BillingPrices.setPremium(true)
        val banner = BannerAd(fragment, container)
        banner.attachAd()
        // Idling the main looper runs any work attachAd posted before the container is checked.
        shadowOf(Looper.getMainLooper()).idle()

        // With premium set, the slot is hidden and no view was added to it.
        assertEquals(View.GONE, container.visibility)
        assertEquals(0, container.childCount)
    }
}
