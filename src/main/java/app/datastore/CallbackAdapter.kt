package app.datastore

import app.filters.FilterViewModel
import app.filters.UpdateFiltersJob
import com.example.timewarpscan.models.SingleFilter
import ui.ads.IntroVideoFragment
import ui.ads.OnboardingAdFragment
import ui.ads.ResultAdFragment
import views.ViewUtils

/**
 * One-argument callbacks of several screens in one class; kind selects the body.
 * 13: the filter list fetched by FilterRepository is put into FilterViewModel (UpdateFiltersJob).
 * 20: settings' connectivity updates make MainActivity redo its banner (hidden when offline).
 */
class CallbackAdapter(private val owner: Any?, private val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            20 -> (owner as? com.example.timewarpscan.ui.core.MainActivity)?.loadBannerAd()
            13 -> {
                @Suppress("UNCHECKED_CAST")
                UpdateFiltersJob(owner as FilterViewModel, p1 as List<SingleFilter>).run()
            }
            // Onboarding pages observing the premium state (14 first page, 15 full native ad page,
            // 17 intro video): once premium, the page's native ad slot is hidden.
            14 -> if (p1 == true) ViewUtils.hide((owner as OnboardingAdFragment).binding.nativeAdContainerBottom)
            15 -> if (p1 == true) ViewUtils.hide((owner as ResultAdFragment).binding.nativeAdContainerBottom)
            17 -> if (p1 == true) ViewUtils.hide((owner as IntroVideoFragment).binding.nativeAdContainerBottom)
        }
    }
}
