/*
 * Handles clicks on the premium screen, with type fixed per listener: types 0 to 2 choose the
 * one-time, weekly or monthly plan, and any other type starts a purchase. Plan clicks store the
 * choice in the pager's shared planType and refresh the selection and title. The purchase click
 * reads planType back, so it acts on whichever plan was clicked last. Every branch logs its event
 * first, even when it then returns early.
 */
package app.premium

import android.util.Log
import android.view.View
import android.widget.TextView
import app.billing.AnalyticsHelper
import app.billing2.BillingPrices
import app.billing2.PlanType
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.premium.PremiumFragmentPager
import app.config.AdConfig
import logging.ErrorLogger

class PremiumClickListener(
    private val pager: PremiumFragmentPager,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                AdConfig.logEvent(pager, "one_time_purchase_clk")
                pager.planType = PlanType.OneTime
                pager.updatePlanSelection(pager.planType)
                val title: TextView = pager.binding.premiumTitle
                // With no attached activity, the title is given null text.
                title.text = pager.activity?.getString(R.string.one_time_purchase_info)
            }
            1 -> {
                AdConfig.logEvent(pager, "weekly_package_clk")
                pager.planType = PlanType.Weekly
                pager.updatePlanSelection(pager.planType)
                pager.getPlanLabel()
                val type = pager.planType
                // The weekly plan counts 7 days, every other plan 30
                DateRangeFormatter.dateRange(
                    if (type.ordinal != 0) 30 else 7
                )
                val title: TextView = pager.binding.premiumTitle
                title.text = pager.activity?.getString(R.string.subscription_info)
            }
            2 -> {
                AdConfig.logEvent(pager, "monthly_package_clk")
                pager.planType = PlanType.Monthly
                pager.updatePlanSelection(pager.planType)
                // Only this plan branch is wrapped, so an exception from the label, date range or
                // title is logged here. In the weekly branch the same exception would propagate to
                // the click dispatcher.
                try {
                    pager.getPlanLabel()
                    pager.planType.let {
                        DateRangeFormatter.dateRange(
                            if (it.ordinal != 0) 30 else 7
                        )
                    }
                    val title: TextView = pager.binding.premiumTitle
                    title.text = pager.activity?.getString(R.string.subscription_info)
                } catch (e: Throwable) {
                    ErrorLogger.log(e, "Logger")
                }
            }
            else -> {
                AdConfig.logEvent(pager, "purchase_btn_clk")
                try {
                    // When BillingPrices.ready is true, no purchase starts and the click only
                    // records purchase_btn_clk.
                    if (BillingPrices.ready) return
                    val activity = pager.activity ?: return
                    when (pager.planType) {
                        // The weekly flow needs an existing billing client; without one the click
                        // does nothing further.
                        PlanType.Weekly ->
                            if (BillingPrices.billingClient != null)
                                AnalyticsHelper.launchPurchase(
                                    activity,
                                    "weekly-sub",
                                    ""
                                )
                        PlanType.Monthly ->
                            BillingPrices.startPurchase(
                                activity,
                                "monthly-gold",
                                false,
                                false
                            )
                        PlanType.OneTime ->
                            BillingPrices.openPaywall(
                                activity
                            )
                    }
                } catch (e: NullPointerException) {
                    // Only NullPointerException is caught and sent to the debug log; other
                    // exceptions from the billing calls propagate.
                    Log.d("Logger", e.toString())
                }
            }
        }
    }
}
