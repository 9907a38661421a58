/*
 * Inflates fragment_premium, binds fourteen child views plus the root positionally, and offers
 * extra getters for the carousel screen. Some getters alias constructor fields. The rest run
 * root.findViewById on every access, so they reflect the current tree and cost a search each time.
 * The constructor's views are found only once, at inflate.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.example.timewarpscan.R

/**
 * View binding of `fragment_premium`, written by hand. The carousel screen reads some views under
 * its own names (premiumViewPager, btnContinue, weeklyCard...): those are the same views.
 */
class FragmentPremiumBinding(
    val root: ConstraintLayout,
    val closeBtn: ImageView,
    val llFeaturesPaywall: LinearLayout,
    val tvSubtitlePaywall: TextView,
    val tvTitlePaywall: TextView,
    val vpPremium: ViewPager2,
    val btnOnetimePlan: TextView,
    val btnMonthlyPlan: TextView,
    val cta: AppCompatButton,
    val premiumTitle: TextView,
    val countdown: TextView,
    val tvWeeklyPrice: TextView,
    val tvDiscountWeekly: TextView,
    val weeklyPlan: LinearLayout,
    val headerContainersPaywall: LinearLayout,
) {
    val premiumViewPager: ViewPager2 get() = vpPremium
    /**
     * cta is an AppCompatButton, which is a Button subclass, so btnContinue returns the same
     * object under the wider type.
     */
    val btnContinue: Button get() = cta
    /**
     * Looked up by id on each access. Because the getter's type is non-null, a layout without
     * tv_try_limited_version throws NullPointerException when it is read.
     */
    val textViewBottomTitle: TextView get() = root.findViewById(R.id.tv_try_limited_version)
    val weeklyCard: View get() = weeklyPlan
    val tvWeeklyAmount: TextView get() = tvWeeklyPrice
    val tvWeeklyDuration: TextView get() = tvDiscountWeekly
    /**
     * monthlyCard, yearlyCard and their price and duration texts all use this per-access lookup,
     * and nothing is cached between calls.
     */
    val monthlyCard: View get() = root.findViewById(R.id.monthlyCard)
    val tvMonthlyPrice: TextView get() = root.findViewById(R.id.tvMonthlyPrice)
    val tvMonthlyDuration: TextView get() = root.findViewById(R.id.tvMonthlyDuration)
    val yearlyCard: View get() = root.findViewById(R.id.yearlyCard)
    val tvYearlyPrice: TextView get() = root.findViewById(R.id.tvYearlyPrice)
    val tvYearlyDuration: TextView get() = root.findViewById(R.id.tvYearlyDuration)

    companion object {
        fun inflate(inflater: LayoutInflater): FragmentPremiumBinding {
            val view = inflater.inflate(R.layout.fragment_premium, null, false) as ConstraintLayout
            // These lookups have no !!. A missing id passes null into a non-null constructor
            // parameter, which fails with NullPointerException. Many arguments are consecutive
            // TextViews, so their order must follow the constructor.
            return FragmentPremiumBinding(
                view,
                view.findViewById(R.id.closeBtn), view.findViewById(R.id.ll_features_paywall),
                view.findViewById(R.id.tv_subtitle_paywall), view.findViewById(R.id.tv_title_paywall),
                view.findViewById(R.id.vp_premium), view.findViewById(R.id.btn_onetimePlan),
                view.findViewById(R.id.btn_monthlyPlan), view.findViewById(R.id.cta),
                view.findViewById(R.id.premiumTitle), view.findViewById(R.id.countdown),
                view.findViewById(R.id.tv_weekly_price), view.findViewById(R.id.tv_discount_weekly),
                view.findViewById(R.id.weeklyPlan), view.findViewById(R.id.header_containers_paywall),
            )
        }
    }
}
