/*
 * Bundles several of the player fragment's callbacks into one function object, with kind choosing
 * the action. Kinds 0 and 1 take a string and navigate to one fixed destination id. Kind 2 takes a
 * View, logs an event, and then either shows a back interstitial whose callback navigates to that
 * same id or navigates there directly. Any other kind takes a visibility flag and either loads a
 * native ad or hides the ad container.
 */
package app.video.feed

import android.view.View
import androidx.navigation.fragment.findNavController
import app.config.AdConfig
import ads.InterstitialAdManager
import views.ViewUtils
import com.example.timewarpscan.ui.core.MainActivity
import com.example.timewarpscan.ui.feeds.SingleVideoPlayerFragment
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

public class SingleVideoPlayerCallbacks(
    @JvmField val fragment: SingleVideoPlayerFragment,
    @JvmField val kind: Int
) : Lambda<Any?>(1),
    Function1<Any?, Any?> {

    /**
     * The argument is cast according to kind, so a value of the wrong type throws
     * ClassCastException; the result is always Unit.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                invoke(p1 as String)
            }

            1 -> {
                invoke(p1 as String)
            }

            2 -> {
                val view = p1 as View
                AdConfig.logEvent(fragment, "bck_video_ply")
                val context = fragment.activity
                if (context != null) {
                    // The interstitial's callback creates a kind-1 instance, whose string overload
                    // navigates to the same id as the else branch.
                    if (AdConfig.showInterstitialOnBack) {
                        InterstitialAdManager.showBackInterstitial(
                            context,
                            false,
                            false,
                            { SingleVideoPlayerCallbacks(fragment, 1).invoke(it) }
                        )
                    } else
                        AdConfig.navigateTo(
                            fragment.findNavController(), 2131362934
                        )
                }
            }

            else -> {
                val isVisible = p1 as Boolean
                // A load starts only when the activity holds no native ad and the current
                // destination has that same id; it is launched in a new CoroutineScope on
                // Dispatchers.Main.
                if (isVisible) {
                    val context = fragment.activity
                    if (context != null && (context as MainActivity).adManager.nativeAd == null) {
                        val destination = fragment.findNavController().currentDestination
                        if (destination != null && destination.id == 2131362934) {
                            CoroutineScope(Dispatchers.Main).launch {
                                loadNativeAd(fragment)
                            }
                        }
                    }
                } else {
                    ViewUtils.hide(
                        fragment.getBinding().nativeAdContainer
                    )
                }
            }
        }
        return Unit
    }

    /**
     * Both branches navigate to the same destination, and the string does not affect the result.
     */
    fun invoke(it: String) {
        when (kind) {
            0 -> {
                AdConfig.navigateTo(
                    fragment.findNavController(), 2131362934
                )
            }

            else -> {
                AdConfig.navigateTo(
                    fragment.findNavController(), 2131362934
                )
            }
        }
    }
}
