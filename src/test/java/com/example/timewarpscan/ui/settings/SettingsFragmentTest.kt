/*
 * Exercises the settings tab of MainActivity. settings() builds the activity, switches the bottom
 * bar to settings and returns the shown fragment. tap() clicks a row, runs the looper and returns
 * the destination id it led to. The tests check the language, feedback and premium rows and the
 * way back from them, that share, rate and privacy open the chooser, the rating dialog and the
 * policy page, and that a premium user sees no premium row, banner or bottom layout.
 */
package com.example.timewarpscan.ui.settings

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.billing2.BillingPrices
import app.ui.prompts.RatingDialogFragment
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.core.MainActivity
import helpers.PreferenceStore
import org.junit.Assert.assertEquals
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {
    /**
     * Advances the looper clock by 2 s and runs every task due in that time.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    /**
     * The nav host's primaryNavigationFragment is the current destination's fragment.
     */
    private fun shown(a: MainActivity) = (a.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment

    private fun settings(): Pair<MainActivity, SettingsFragment> {
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        a.binding.bottomNavigation.selectedItemId = R.id.settingsFragment
        idle()
        return a to shown(a) as SettingsFragment
    }

    /**
     * Returns null if the nav controller has no current destination.
     */
    private fun tap(a: MainActivity, row: View): Int? {
        row.performClick()
        idle()
        return a.navController.currentDestination?.id
    }

    @Test
    fun theRowsOpenLanguageFeedbackAndPremiumAndBackFromThemReturnsToSettings() {
        // Stored before the activity is built, so the language row can show it when settings
        // opens.
        PreferenceStore(RuntimeEnvironment.getApplication()).putString("CHANGE_LANGUAGE_NAME", "Français")
        val (a, f) = settings()
        // the language row shows the name stored by the language screen's apply
        assertEquals("Français", f.binding.language.text.toString())
        assertEquals(R.id.languageFragment, tap(a, f.binding.AppLanguageParentLayout))
        // The language screen receives isFromSettings set to true as an argument.
        assertTrue(a.navController.currentBackStackEntry!!.arguments!!.getBoolean("isFromSettings"))
        a.onBackPressedDispatcher.onBackPressed()
        idle()
        // Looked up again after going back instead of reusing f.
        val s = shown(a) as SettingsFragment
        assertEquals(R.id.feedbackFragment, tap(a, s.binding.feedBackParentLayout))
        a.onBackPressedDispatcher.onBackPressed()
        idle()
        val s2 = shown(a) as SettingsFragment
        assertEquals(R.id.premiumFragment, tap(a, s2.binding.premiumParentLayout))
    }

    @Test
    fun shareRateAndPrivacyOpenTheChooserTheRatingDialogAndThePolicyPageAndBackLeaves() {
        val (a, f) = settings()
        f.binding.shareAppParentLayout.performClick()
        // nextStartedActivity takes the chooser from the shadow's queue of started intents.
        val chooser = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The shared text carries the app's store page address.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("https://play.google.com/store/apps/details?id="))
        f.binding.rateUsParentLayout.performClick()
        idle()
        // The rating dialog is added to the activity's fragment manager, outside the nav graph.
        assertTrue(a.supportFragmentManager.fragments.any { it is RatingDialogFragment })
        f.binding.privacyPolicyParentLayout.performClick()
        // The privacy row starts an intent whose data is the policy page address.
        assertEquals("https://privacy.example/policy", shadowOf(a).nextStartedActivity.dataString)
        // back leaves settings for the screen below it
        a.onBackPressedDispatcher.onBackPressed()
        idle()
        // Settings sits above the splash destination, so back returns there.
        assertEquals(R.id.splashFragment, a.navController.currentDestination?.id)
    }

    @Test
    fun aSubscriberSeesNeitherThePremiumRowNorTheBottomLayout() {
        BillingPrices.setPremium(true) // "paid", set by the test only
        try {
            val (a, f) = settings()
            assertEquals(View.GONE, f.binding.premiumParentLayout.visibility)
            assertEquals(View.GONE, f.binding.premiumBanner.visibility)
            // The premium check also hides the activity's bottom layout, not only views inside
            // settings.
            assertEquals(View.GONE, a.binding.bottomLayout.visibility)
        } finally {
            // Runs even if an assertion fails, so the static premium flag does not leak into other
            // tests.
            BillingPrices.setPremium(false)
        }
    }
}
