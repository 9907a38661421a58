/*
 * Dispatches the language screen's clicks and selections by a fixed id. The untyped entry point
 * casts its argument to a String for ids 0 to 2 and to a View for the rest. Id 3 logs a back
 * click, then either shows the back interstitial or navigates to settings directly. The
 * interstitial's completion is a new instance with id 2, so both paths end on settings. Ids 4 and
 * above log a done click and call the fragment's apply step. Id 0 handles a picked language code
 * and resets the done-button styling.
 */
package app.language

import ads.InterstitialAdManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import androidx.navigation.fragment.findNavController
import app.config.AdConfig
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.language.LanguageFragment
import java.util.Locale
import kotlin.jvm.internal.Lambda

/** Callback for the language screen; [id] 0..2 take a string, the others a clicked view. */
class LanguageClickLambda(
    private val fragment: LanguageFragment,
    private val id: Int,
) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (id) {
            // The argument type depends only on the id, so a caller using id 0, 1 or 2 must pass a
            // String; any other value fails the cast here.
            0, 1, 2 -> invoke(p1 as String)
            else -> invoke(p1 as View)
        }
    }

    operator fun invoke(current: View) {
        when (id) {
            3 -> {
                with(fragment) {
                    AdConfig.clickF(this, "lang_back_clk")
                    if (AdConfig.backInterstitialEnabled) {
                        activity?.let {
                            // The id-2 instance sends its completion argument through the String
                            // overload, whose non-zero branch navigates to settings, so the back
                            // path ends where the direct navigation below does.
                            InterstitialAdManager.showBackInterstitial(it, false, false, LanguageClickLambda(fragment, 2))
                        }
                    } else {
                        AdConfig.navigateSafe(
                            findNavController(),
                            R.id.languageFragment,
                            R.id.action_languageFragment_to_settingsFragment
                        )
                    }
                }
            }
            4 -> {
                with(fragment) {
                    AdConfig.clickF(this, "lang_done_clk")
                    // Exceptions from getApply are caught and dropped, so they never leave
                    // this click.
                    try {
                        getApply()
                    } catch (e: Exception) {
                        e.message
                    }
                }
            }
            else -> {
                // Ids 0 to 2 reach this branch only when this overload is called directly with a
                // View; they get the same done handling as id 4.
                with(fragment) {
                    AdConfig.clickF(this, "lang_done_clk")
                    try {
                        getApply()
                    } catch (e: Exception) {
                        e.message
                    }
                }
            }
        }
    }

    operator fun invoke(code: String) {
        when (id) {
            0 -> {
                with(fragment) {
                    // The code is lowercased with the root locale and spaces become underscores,
                    // so "English US" is logged as language_selected_english_us.
                    AdConfig.clickF(this, "language_selected_" + code.lowercase(Locale.ROOT).replace(" ", "_"))
                    // This is the reverse of LanguageClickListener action 0, which sets the
                    // checked icon and a white bar with black text.
                    binding.chb.setImageResource(R.drawable.icon_onboard_unchecked)
                    binding.bottomNav.backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
                    binding.tvBtnDone.setTextColor(Color.WHITE)
                }
            }
            else -> {
                // Ids 1 and 2 both navigate to settings; id 2 is the instance passed as the back
                // interstitial's completion.
                AdConfig.navigateSafe(
                    fragment.findNavController(),
                    R.id.languageFragment,
                    R.id.action_languageFragment_to_settingsFragment
                )
            }
        }
    }
}
