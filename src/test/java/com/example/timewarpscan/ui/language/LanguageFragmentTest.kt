/*
 * Drives the language picker inside a Robolectric-built MainActivity and reaches it through the
 * activity's NavController, passing launch flags in the arguments bundle. Each test seeds the
 * stored code under "changeLanguage" through PreferenceStore, opens the screen with open, acts on
 * its binding views, then idles the main looper so navigation and clicks settle before asserting.
 * The picker reads the stored code for its header. On apply it writes the new code, sets the app
 * locale and recreates the activity, so afterwards the fragment has to be fetched again from the
 * new activity.
 */
package com.example.timewarpscan.ui.language

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.core.MainActivity
import helpers.PreferenceStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LanguageFragmentTest {
    /**
     * Built on the application context, which the activity shares, so values put here before
     * buildActivity are the ones the screen reads when it is created.
     */
    private val prefs = PreferenceStore(RuntimeEnvironment.getApplication())
    /**
     * Runs queued main-looper work for up to two seconds of virtual time, long enough for
     * navigation transactions and posted clicks to finish.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    /**
     * Casts the nav host's primary child to LanguageFragment, so it throws ClassCastException
     * unless the language screen is the current destination; call it only after navigating there.
     */
    private fun shown(a: MainActivity) = (a.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment as LanguageFragment
    /**
     * Clicks btnApply when it is VISIBLE and nextBtnBottomNew otherwise, so tests work whichever
     * of the two apply buttons the layout shows.
     */
    private fun apply(f: LanguageFragment) =
        (if (f.binding.btnApply.visibility == View.VISIBLE) f.binding.btnApply else f.binding.nextBtnBottomNew).performClick()

    /**
     * The pairs become a Bundle of boolean flags, e.g. "isFromSplash" to true; the idle before
     * reading the fragment lets the navigate call commit.
     */
    private fun open(controller: ActivityController<MainActivity>, vararg args: Pair<String, Boolean>): LanguageFragment {
        controller.get().navController.navigate(R.id.languageFragment, bundleOf(*args))
        idle()
        return shown(controller.get())
    }

    @Test
    fun theOtherTwentyFiveLanguagesAreListedSortedWithTheStoredOneInTheHeader() {
        prefs.putString("changeLanguage", "fr")
        val f = open(Robolectric.buildActivity(MainActivity::class.java).setup(), "isFromSplash" to true)
        assertEquals(f.getString(R.string.french), f.binding.tvLang.text.toString())
        val names = f.languages.map { it.name }
        // The stored language is left out of the list and shown in the header instead, so the 25
        // rows are the other choices.
        assertEquals(25, names.size)
        assertEquals(names.sorted(), names)
        assertEquals(25, f.binding.rvLanguages.adapter!!.itemCount)
        assertEquals(View.GONE, f.binding.ivBack.visibility)
    }

    @Test
    fun applyingANewLanguageStoresItSetsTheAppLocaleAndRecreatesTheScreenWithItInTheHeader() {
        prefs.putString("changeLanguage", "en")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val first = controller.get()
        val f = open(controller, "isFromSplash" to true)
        val german = f.languages.indexOfFirst { it.code == "de" }
        // RecyclerView binds only rows near the viewport, and findViewHolderForAdapterPosition
        // returns null for an unbound position, so it scrolls and idles first.
        f.binding.rvLanguages.scrollToPosition(german)
        idle()
        f.binding.rvLanguages.findViewHolderForAdapterPosition(german)!!.itemView.performClick()
        apply(f)
        idle()
        assertEquals("de", prefs.preferences.getString("changeLanguage", null))
        // For a single German locale, the app-wide locale list serialises to the tag "de".
        assertEquals("de", AppCompatDelegate.getApplicationLocales().toLanguageTags())
        // After recreation the controller hands back the new activity instance, which
        // assertNotSame tells apart from the first.
        val again = controller.get()
        assertNotSame(first, again)
        assertEquals(again.getString(R.string.german), shown(again).binding.tvLang.text.toString())
    }

    @Test
    fun onceTheChoiceIsAppliedApplyHandsTheSplashFlowOnToOnboarding() {
        // the stored code is the one in use (the device's here) and was applied before
        prefs.putString("changeLanguage", java.util.Locale.getDefault().language)
        // This is stored together with the code so that apply takes the splash path on to
        // onboarding, as asserted below.
        prefs.putBoolean("SHOW_PREF_SCREEN", false)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        apply(open(controller, "isFromSplash" to true))
        idle()
        assertEquals(R.id.onboardingFragment, controller.get().navController.currentDestination?.id)
    }

    @Test
    fun openedFromSettingsItShowsBackAndTheSettingsTitleAndBackReturnsToSettings() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val a = controller.get()
        // Settings has to be on the back stack first so that the back arrow has a destination to
        // pop to.
        a.navController.navigate(R.id.settingsFragment)
        idle()
        val f = open(controller, "isFromSettings" to true)
        assertEquals(f.getString(R.string.document_back), f.binding.toolbarText.text.toString())
        assertEquals(View.VISIBLE, f.binding.ivBack.visibility)
        f.binding.ivBack.performClick()
        idle()
        assertEquals(R.id.settingsFragment, a.navController.currentDestination?.id)
    }
}
