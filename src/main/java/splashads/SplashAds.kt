package splashads

import android.app.Activity
import app.ads.loadNativeAds
import com.example.timewarpscan.ui.core.MainActivity
import com.example.timewarpscan.ui.splash.SplashFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * "Next" step of the splash interstitial load: made when the load is requested, run once the ad
 * has loaded, so the splash progress can end early (TaskRunnable kind 4).
 */
class SplashAdCallback(private val fragment: SplashFragment, private val kind: Int) : () -> Unit {
    init {
        fragment.adLoadRequested = true
    }

    override fun invoke() {
        fragment.adReady = true
    }
}

/** Splash-time preload of the onboarding native ads through the activity's native ad loader. */
class SplashPreloadBlock(private val activity: Activity?, continuation: Continuation<*>?) :
    suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val main = activity as? MainActivity ?: return
        scope.loadNativeAds(main.nativeAdLoader())
    }
}
