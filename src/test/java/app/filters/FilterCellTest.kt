/*
 * Tests one cell of the filter grid, built from item_filter as the adapter does. The reward icon
 * shows only for a locked filter not named in remote config's free list, and never for premium
 * users; a tap hands the bound filter to the click handler once the debounce window has passed.
 * Clicks are recorded in a list, and premium is switched off after each test.
 */
package app.filters

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.billing2.BillingPrices
import app.flow.NoDataLayoutBinding
import com.example.timewarpscan.R
import com.example.timewarpscan.models.SingleFilter
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FilterCellTest {
    /**
     * Both arguments of each tap, in order, so a test can check what the handler was given.
     */
    private val clicks = ArrayList<Pair<Any?, Any?>>()

    // As FilterAdapter builds a filter cell
    private fun bound(filter: SingleFilter): FilterViewHolder {
        val app = RuntimeEnvironment.getApplication()
        val view = LayoutInflater.from(app).inflate(R.layout.item_filter, FrameLayout(app), false)
        // Binds at once, so the returned holder already shows the filter.
        return FilterViewHolder(NoDataLayoutBinding.bind(view)) { f, b -> clicks.add(f to b) }.apply { bind(filter) }
    }

    @After
    fun free() = BillingPrices.setPremium(false)

    @Test
    fun lockedFiltersShowTheRewardIconFreeOnesAndPremiumUsersDoNot() {
        // Mirror is on the free list and Sketch is not, so the locked Sketch shows the icon and
        // keeps its name.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("free_filter_names" to "Mirror, Wavy", "reward_icon_mode" to 1))
        val locked = bound(SingleFilter(5, true, "Sketch", "media/filters/thumb1.png"))
        assertEquals(View.VISIBLE, locked.binding.rewardAdIcon.visibility)
        assertEquals("Sketch", locked.binding.filterName.text.toString())
        // Mirror is unlocked and on the free list, so it has no icon.
        assertEquals(View.GONE, bound(SingleFilter(3, false, "Mirror", null)).binding.rewardAdIcon.visibility)
        BillingPrices.setPremium(true)
        // The same locked Sketch shows no icon once premium is on.
        assertEquals(View.GONE, bound(SingleFilter(5, true, "Sketch", null)).binding.rewardAdIcon.visibility)
    }

    @Test
    fun aTapHandsTheFilterToTheScreen() {
        val filter = SingleFilter(5, true, "Sketch", null)
        val holder = bound(filter)
        // Taps closer than a second to the last one (start = clock 0) are dropped
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // After two seconds of looper time the tap is outside the window, so exactly one click is
        // recorded, carrying this filter.
        holder.itemView.performClick()
        assertSame(filter, clicks.single().first)
    }
}
