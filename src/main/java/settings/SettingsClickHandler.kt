/*
 * Routes settings-screen actions by the integer kind fixed at construction. The untyped entry
 * point casts its argument and forwards to a View overload for taps, a String overload for
 * navigation, or a Boolean branch that hides the premium banner. Tap kinds log an event and then
 * navigate, share, show a rating dialog or open the privacy page. Kinds 3 and 7 first show an
 * interstitial and continue through a new handler of kind 2 or 6, whose string path opens the
 * language or feedback screen.
 */
package settings

import ads.InterstitialAdManager
import android.content.Intent
import android.net.Uri
import android.view.View
import com.example.timewarpscan.R
import com.example.timewarpscan.myapp.MyApplication
import com.example.timewarpscan.ui.core.MainActivity
import com.example.timewarpscan.ui.settings.SettingsFragment
import app.config.AdConfig
import app.ui.prompts.RatingDialogFragment
import androidx.core.os.bundleOf
import logging.ErrorLogger
import androidx.navigation.fragment.NavHostFragment as FragmentNav
import sharing.ShareTextFormatter

/**
 * Each instance serves one action, and the same kind selects the branch in every overload, so the
 * kind given here must match the type of argument later passed to invoke.
 */
class SettingsClickHandler(
    private val fragment: SettingsFragment,
    private val kind: Int,
) : (Any?) -> Unit {
    /**
     * Kinds 0, 2 and 6 expect a String, and 1, 3, 4, 5, 7 and 8 expect a View; any other kind
     * expects a Boolean, and an argument of another type makes the cast throw.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0, 2, 6 -> invoke(p1 as String)
            1, 3, 4, 5, 7, 8 -> invoke(p1 as View)
            else -> {
                // Only true hides the banner and the bottom layout; false leaves the screen
                // unchanged.
                if (p1 as Boolean) {
                    SettingsFragment.INITIAL_VALUE
                    fragment.binding.premiumBanner.visibility = View.GONE
                    (fragment.activity as? MainActivity)?.hideBottomLayout()
                }
            }
        }
    }

    fun invoke(p1: View) {
        when (kind) {
            1 -> {
                MyApplication.currentScreen = "setting"
                AdConfig.logEvent(fragment, "premium_clicked_from_settings")
                AdConfig.navigateSafely(FragmentNav.findNavController(fragment), R.id.settingsFragment, R.id.toIapScreen, null)
            }
            3 -> {
                this.fragment.activity?.let { activity1 ->
                    (InterstitialAdManager.interstitialAd)
                    InterstitialAdManager.showAndLoadInterstitialWithDefaults(
                        activity1, AdConfig.interstitialAdId
                    ) {
                        // Continues after the ad through a kind 2 handler, whose string path opens
                        // the language screen with isFromSettings set to true.
                        SettingsClickHandler(fragment, 2).invoke(it)
                    }
                }
            }
            4 -> {
                AdConfig.logEvent(this.fragment, "setting_share_clk")
                this.fragment.activity?.let {
                    // Starting the chooser can fail; errors are logged and swallowed rather than
                    // propagated out of the click.
                    try {
                        val share = Intent("android.intent.action.SEND")
                        share.type = "text/plain"
                        share.putExtra("android.intent.extra.SUBJECT", it.getString(R.string.app_name))
                        share.putExtra(
                            "android.intent.extra.TEXT", ShareTextFormatter.format(
                                "${it.getString(R.string.check_out_awasome_app_a_75)}\n" + "https://play.google.com/store/apps/details?id=com.example.app"
                            )
                        )
                        it.startActivity(Intent.createChooser(share, "choose one"))
                    } catch (e: Throwable) {
                        ErrorLogger.log(e, "Logger")
                    }
                }
            }
            5 -> {
                AdConfig.logEvent(this.fragment, "rate_us_clk")
                // The dialog is cancelable and shown on the activity's fragment manager, and the
                // host must be a MainActivity or the cast after show throws.
                this.fragment.activity?.let { activityContext ->
                    RatingDialogFragment()
                        .apply { setCancelable(true) }
                        .show(activityContext.supportFragmentManager, null)
                    (activityContext as MainActivity).hideBottomLayout()
                }
            }
            7 -> {
                AdConfig.logEvent(this.fragment, "setting_feedback_clk")
                this.fragment.activity?.let { activity1 ->
                    (InterstitialAdManager.interstitialAd)
                    InterstitialAdManager.showAndLoadInterstitialWithDefaults(activity1, AdConfig.interstitialAdId) {
                        // Kind 6 takes the string path, which opens the feedback screen once the
                        // ad finishes.
                        SettingsClickHandler(fragment, 6).invoke(it)
                    }
                }
            }
            else -> {
                // Kind 8 and any unlisted kind reach this branch and open the privacy page through
                // an external viewer, logging any failure to start it.
                AdConfig.logEvent(this.fragment, "privacy_policy_clk")
                this.fragment.activity?.let {
                    try {
                        it.startActivity(Intent("android.intent.action.VIEW", Uri.parse("https://privacy.example/policy")))
                    } catch (e: Throwable) {
                        ErrorLogger.log(e, "Logger")
                    }
                }
            }
        }
    }

    /**
     * Navigation only, from the settings destination; kind 6 and any kind other than 0 or 2 go to
     * the feedback screen.
     */
    fun invoke(p1: String) {
        when (kind) {
            0 -> {
                AdConfig.navigateSafely(FragmentNav.findNavController(fragment), R.id.settingsFragment, R.id.toHome, null)
            }
            2 -> {
                AdConfig.navigateSafely(
                    FragmentNav.findNavController(fragment), R.id.settingsFragment, R.id.toLanguageScreen,
                    bundleOf(Pair("isFromSettings", true))
                )
            }
            else -> {
                AdConfig.navigateSafely(FragmentNav.findNavController(fragment), R.id.settingsFragment, R.id.toFeedbackScreen, null)
            }
        }
    }
}
