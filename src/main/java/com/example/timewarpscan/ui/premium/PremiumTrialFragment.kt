/*
 * Shows a three-day trial offer at the gold price and lets the user start it or leave. The price
 * is read from BillingPrices once, on first use. It is written into the plan label when the view
 * is created and again whenever the billing client's loading LiveData emits.
 * PremiumTrialClickListener gets 0 for the start button and 1 for both close and the reason link.
 * A window insets controller is registered with ViewUtils in onCreateView and unregistered in
 * onDestroyView.
 */
package com.example.timewarpscan.ui.premium

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.billing2.BillingPrices
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.core.MainActivity
import helpers.PreferenceStore
import dagger.hilt.android.AndroidEntryPoint
import databinding.PremiumTrialBinding
import androidx.core.view.WindowInsetsControllerCompat
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.premium.DateRangeFormatter
import app.premium.PremiumTrialClickListener
import paywall.PremiumBackCallback
import utils.clickWithDebounce
import views.ViewUtils

@AndroidEntryPoint
class PremiumTrialFragment : Fragment() {
    @Inject
    lateinit var prefs: PreferenceStore

    /**
     * Null when the fragment has no activity or window at first access, in which case both
     * register and unregister are skipped.
     */
    private val lifecycleObserver: WindowInsetsControllerCompat? by lazy {
        activity?.window?.let { WindowInsetsControllerCompat(it, it.decorView) }
    }
    /**
     * Computed once per fragment, so later loading emissions rewrite the label with this same
     * cached string rather than a fresh price.
     */
    internal val planPrice by lazy {
        BillingPrices.getGoldPrice(false)
    }
    internal val binding: PremiumTrialBinding by lazy {
        PremiumTrialBinding.inflate(layoutInflater)
    }

    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        // No Hilt code generation here, so the @Inject field is filled on attach.
        if (!::prefs.isInitialized) prefs = PreferenceStore(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Handle back press
        val callback = PremiumBackCallback(true)
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, callback)

        lifecycleObserver?.let { ViewUtils.register(it) }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        CoroutineScope(Dispatchers.Main).launch {
            binding.closeBtn.visibility = View.VISIBLE
        }
        if (activity != null) {
            (activity as MainActivity).hideBottomNavGroup()
        }

        // Example: a price of 4.99 gives 4.99, a slash, then the month string.
        binding.premiumTrialTvPlan.setText(planPrice+"/"+getString(R.string.month))

        // Becomes null when no activity is attached. Otherwise the text joins string resources
        // around the two parts of the three-day date range and the plan price.
        binding.premiumTrialTvTrialNow.text = activity?.let { context ->
            val dateRange = DateRangeFormatter.dateRange(3)
            "${context.getString(R.string.day_trial_title)}${context.getString(R.string.day_trial)}${dateRange.first}${context.getString(R.string.day_trial_description_1)}${dateRange.second}${context.getString(R.string.day_trial_description_2)}${planPrice}${context.getString(R.string.day_trial_description_3)}"
        }


        // Refresh the plan price whenever the billing state changes
        BillingPrices.billingClient?.loading?.observe(viewLifecycleOwner) {
            binding.premiumTrialTvPlan.setText(planPrice+"/"+getString(R.string.month))
        }

        // Start buys the trial; close and the reason link leave the screen.
        binding.tvStartTrial.setOnClickListener(PremiumTrialClickListener(this, 0))

        binding.closeBtn.setOnClickListener(PremiumTrialClickListener(this, 1))

        // Uses the same code as the close button, so the reason link behaves exactly like closing.
        binding.tvReasonCantCancelFree.setOnClickListener(PremiumTrialClickListener(this, 1))

    }

    override fun onDestroyView() {
        // Clean up observers to prevent memory leaks
        BillingPrices.billingClient?.loading?.removeObservers(viewLifecycleOwner)
        lifecycleObserver?.let { ViewUtils.unregister(it) }
        super.onDestroyView()
    }
    companion object {
        const val defaultIndex=0

    }
}
