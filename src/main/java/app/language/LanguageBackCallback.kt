package app.language

import ads.AppOpenAdManager
import ads.InterstitialAdManager
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import app.config.AdConfig
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.language.LanguageFragment
import logging.ErrorLogger

/**
 * Back press on the language screen. From the splash (or with no arguments) it does nothing. From
 * settings it goes back to settings, after the back interstitial when ads are on. Otherwise it is a
 * press-twice exit: the first press shows a toast and arms [LanguageFragment.isHandled] for 2 s, a
 * second press within that time resets the ad state and finishes every activity of the task.
 */
class LanguageBackCallback(private val fragment: LanguageFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        val arguments = fragment.arguments
        if (arguments == null || arguments.getBoolean("isFromSplash")) return
        try {
            if (arguments.getBoolean("isFromSettings")) {
                if (AdConfig.adsEnabled) {
                    fragment.activity?.let { InterstitialAdManager.showBackInterstitial(it, false, false, LanguageClickLambda(fragment, 1)) }
                } else {
                    AdConfig.safeNavigate(fragment.findNavController(), R.id.languageFragment, R.id.action_languageFragment_to_settingsFragment)
                }
            } else {
                if (fragment.isHandled) {
                    InterstitialAdManager.lastShownTime = 0L
                    AppOpenAdManager.lastShownTime = 0L
                    InterstitialAdManager.interstitialAd = null
                    InterstitialAdManager.isLoadingInterstitial = false
                    InterstitialAdManager.isShowingAd = false
                    InterstitialAdManager.rewardedAdReady = true
                    fragment.activity?.finishAffinity()
                }
                fragment.isHandled = true
                Toast.makeText(fragment.context, fragment.getString(R.string.press_back_again_to_exit), Toast.LENGTH_SHORT).show()
                // TaskRunnable kind 0 disarms the second press after 2 s.
                Handler(Looper.getMainLooper()).postDelayed(TaskRunnable(fragment, 0), 2000L)
            }
        } catch (t: Throwable) {
            ErrorLogger.log(t, "Logger")
        }
    }
}
