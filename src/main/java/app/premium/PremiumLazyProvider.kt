/*
 * Produces one of three values for PremiumFragmentPager, and the index fixed at construction
 * chooses which. The index-0 path inflates fragment_premium from the pager's layoutInflater and
 * looks up eighteen child views one by one in a nested chain. It builds FragmentPremiumBinding
 * from the root and fourteen of those views, or throws NullPointerException naming the first
 * absent id. The other paths read the pager's activity window or its arguments Bundle at call
 * time, so their results depend on whether the fragment is attached when invoke runs.
 */
package app.premium

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import android.view.View
import androidx.viewbinding.ViewBindings
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.premium.PremiumFragmentPager
import com.google.android.material.card.MaterialCardView
import databinding.FragmentPremiumBinding
import androidx.core.view.WindowInsetsControllerCompat
import kotlin.jvm.internal.Lambda

/**
 * Zero-argument function whose result depends on index: 0 inflates and returns the premium
 * binding, 1 a WindowInsetsControllerCompat for the host window, and any other value the isFromSplash
 * argument. The result is typed Any?, so callers must cast it to what their index returns.
 */
class PremiumLazyProvider(
    private val pager: PremiumFragmentPager,
    private val index: Int
) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Each call repeats the work for its index and nothing is cached between calls, so an index-0
     * caller that invokes twice gets two separate view trees and bindings.
     */
    override fun invoke(): Any? {
        val fragment = pager
        // The when is the return value. Its else branch covers every index other than 0 and 1,
        // including negatives, and yields false when arguments are null or lack isFromSplash,
        // because Bundle.getBoolean defaults to false.
        return when (index) {
            0 -> {
                // Inflates the premium layout; every required view must be present
                val inflate = fragment.layoutInflater.inflate(R.layout.fragment_premium, null, false)
                // A null parent with attachToRoot false leaves the view unattached and ignores the
                // root's layout_ attributes. This cast throws ClassCastException if the layout's
                // root is not a ConstraintLayout.
                val root = inflate as ConstraintLayout
                // Lookups run in a fixed order and each failed check throws at once, so the first
                // missing id in this sequence is the one reported. For example, if both cta and
                // premiumTitle were absent, the message would name cta.
                val closeBtn = ViewBindings.findChildViewById<View>(inflate, R.id.closeBtn) as ImageView?
                if (closeBtn != null) {
                    // container_logo_premium, lottie_premium, tv_try_limited_version and
                    // scrollView are required here but are not passed to the binding, so their
                    // only effect is to make inflation fail when they are missing.
                    val logoContainer = ViewBindings.findChildViewById<View>(inflate, R.id.container_logo_premium) as LinearLayout?
                    if (logoContainer != null) {
                        // Each cast is to a nullable type, so a missing view becomes null and
                        // reaches the check below. A view of the wrong class throws
                        // ClassCastException instead of the missing-view message.
                        val lottiePremium = ViewBindings.findChildViewById<View>(inflate, R.id.lottie_premium) as MaterialCardView?
                        if (lottiePremium != null) {
                            val ll_features_paywall = ViewBindings.findChildViewById<View>(inflate, R.id.ll_features_paywall) as LinearLayout?
                            if (ll_features_paywall != null) {
                                val tv_subtitle_paywall = ViewBindings.findChildViewById<View>(inflate, R.id.tv_subtitle_paywall) as TextView?
                                if (tv_subtitle_paywall != null) {
                                    val tv_title_paywall = ViewBindings.findChildViewById<View>(inflate, R.id.tv_title_paywall) as TextView?
                                    if (tv_title_paywall != null) {
                                        val vp_premium = ViewBindings.findChildViewById<View>(inflate, R.id.vp_premium) as ViewPager2?
                                        if (vp_premium != null) {
                                            val btn_onetimePlan = ViewBindings.findChildViewById<View>(inflate, R.id.btn_onetimePlan) as TextView?
                                            if (btn_onetimePlan != null) {
                                                val btn_monthlyPlan = ViewBindings.findChildViewById<View>(inflate, R.id.btn_monthlyPlan) as TextView?
                                                if (btn_monthlyPlan != null) {
                                                    val tv_try_limited_version = ViewBindings.findChildViewById<View>(inflate, R.id.tv_try_limited_version) as TextView?
                                                    if (tv_try_limited_version != null) {
                                                        val cta = ViewBindings.findChildViewById<View>(inflate, R.id.cta) as AppCompatButton?
                                                        if (cta != null) {
                                                            val scrollView = ViewBindings.findChildViewById<View>(inflate, R.id.scrollView) as ScrollView?
                                                            if (scrollView != null) {
                                                                val premiumTitle = ViewBindings.findChildViewById<View>(inflate, R.id.premiumTitle) as TextView?
                                                                if (premiumTitle != null) {
                                                                    // The view with id countdown is held in
                                                                    // closeBtnInfoTextView and becomes the eleventh
                                                                    // binding argument.
                                                                    val closeBtnInfoTextView = ViewBindings.findChildViewById<View>(inflate, R.id.countdown) as TextView?
                                                                    if (closeBtnInfoTextView != null) {
                                                                        val weeklyPrice = ViewBindings.findChildViewById<View>(inflate, R.id.tv_weekly_price) as TextView?
                                                                        if (weeklyPrice != null) {
                                                                            val discountWeekly = ViewBindings.findChildViewById<View>(inflate, R.id.tv_discount_weekly) as TextView?
                                                                            if (discountWeekly != null) {
                                                                                // relativeLayout holds the LinearLayout with id
                                                                                // weeklyPlan.
                                                                                val relativeLayout = ViewBindings.findChildViewById<View>(inflate, R.id.weeklyPlan) as LinearLayout?
                                                                                if (relativeLayout != null) {
                                                                                    // weeklyPlanCta holds the header_containers_paywall
                                                                                    // LinearLayout, the last view checked before the
                                                                                    // binding is built.
                                                                                    val weeklyPlanCta = ViewBindings.findChildViewById<View>(inflate, R.id.header_containers_paywall) as LinearLayout?
                                                                                    if (weeklyPlanCta != null) {
                                                                                        // Arguments are positional, so their order must
                                                                                        // match FragmentPremiumBinding's constructor: the
                                                                                        // root first, then the fourteen child views.
                                                                                        // Swapping two views of the same type would compile
                                                                                        // but bind the wrong views.
                                                                                        return FragmentPremiumBinding(root, closeBtn, ll_features_paywall, tv_subtitle_paywall, tv_title_paywall, vp_premium, btn_onetimePlan, btn_monthlyPlan, cta, premiumTitle, closeBtnInfoTextView, weeklyPrice, discountWeekly, relativeLayout, weeklyPlanCta)
                                                                                    }
                                                                                    // The message uses getResourceName, which gives the
                                                                                    // full package:type/entry name, so the exception
                                                                                    // text shows exactly which id the layout lacks.
                                                                                    throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.header_containers_paywall)}")
                                                                                }
                                                                                throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.weeklyPlan)}")
                                                                            }
                                                                            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tv_discount_weekly)}")
                                                                        }
                                                                        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tv_weekly_price)}")
                                                                    }
                                                                    throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.countdown)}")
                                                                }
                                                                throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.premiumTitle)}")
                                                            }
                                                            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.scrollView)}")
                                                        }
                                                        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.cta)}")
                                                    }
                                                    throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tv_try_limited_version)}")
                                                }
                                                throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.btn_monthlyPlan)}")
                                            }
                                            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.btn_onetimePlan)}")
                                        }
                                        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.vp_premium)}")
                                    }
                                    throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tv_title_paywall)}")
                                }
                                throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tv_subtitle_paywall)}")
                            }
                            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.ll_features_paywall)}")
                        }
                        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.lottie_premium)}")
                    }
                    throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.container_logo_premium)}")
                }
                // closeBtn is checked first, so this outermost throw runs whenever the close
                // button is absent, whatever the state of the other views.
                throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.closeBtn)}")
            }
            // Returns null when the fragment has no activity or the activity has no window.
            // Otherwise it returns a fresh controller for that window's decor view, so callers
            // must handle null as well as cast.
            1 -> {
                fragment.activity?.window?.let {
                    WindowInsetsControllerCompat(
                        it,
                        it.decorView
                    )
                }
            }
            else ->
                fragment.arguments?.getBoolean("isFromSplash") ?: false
        }
    }
}
