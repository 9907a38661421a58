/*
 * Shows a discounted premium offer screen. onCreateView hides the system bars and registers a
 * back-press callback. onViewCreated hides the activity's bottom navigation, builds price and
 * period text from BillingPrices and a seven-day date range, and wires the two buttons to purchase
 * flows. Both buttons call launchPremiumPurchase on the activity, each with its own product and
 * offer token. onDestroyView removes the view-lifecycle observers of BillingPrices.loading and
 * shows the system bars again, undoing what onCreateView hid.
 */
package com.example.timewarpscan.ui.premium

import helpers.PreferenceStore

import androidx.core.view.WindowInsetsControllerCompat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.example.timewarpscan.R

import com.example.timewarpscan.ui.core.MainActivity

import app.billing2.BillingPrices

import paywall.PremiumBackCallback as BackPressCallback
import app.premium.DateRangeFormatter

import databinding.PremiumFiftyOffBinding

import views.ViewUtils

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PremiumFiftyOffFragment : Fragment() {

    /**
     * Filled by Hilt when the fragment attaches, before any view callback runs.
     */
    @Inject
    lateinit var settingsRepository: PreferenceStore


    /**
     * Inflated once per fragment instance, so the same root is returned if the view is recreated.
     */
    private val binding: PremiumFiftyOffBinding by lazy {
        PremiumFiftyOffBinding.inflate(layoutInflater)
    }

    private val insetsController by lazy {
        activity?.window?.let { WindowInsetsControllerCompat(it, it.decorView) }
    }


    // Original prices from BillingPrices
    private val _weeklyPlanPrice by lazy { BillingPrices.weeklyPlanPrice }
    /**
     * Both prices are read on first use in onViewCreated and kept for the life of this fragment
     * instance.
     */
    private val _yearlyPlanPrice by lazy { BillingPrices.yearlyPlanPrice }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        CoroutineScope(Dispatchers.Main).launch {
        }


        // hide bottom nav bar
        (activity as MainActivity?)?.hideBottomNavGroup()


        // Set text views
        binding.txtTrialPrice.text =
            getString(2132017789) + _weeklyPlanPrice + "/" + getString(R.string.year_only)
        // This text is built only while attached; with no activity it is set to null. It places
        // the second and third parts of the dateRange(7) result after the weekly and yearly
        // prices.
        binding.txtPeriodDetails.text = activity?.let { context ->
            val dates = DateRangeFormatter.dateRange(7)
            "${context.getString(2132017930)}${context.getString(2132017931)} $_weeklyPlanPrice " +
                "${context.getString(2132017932)} ${dates.second} ${context.getString(2132017933)} " +
                "$_yearlyPlanPrice ${context.getString(2132017934)} ${dates.third}."
        }

        // Observers
        BillingPrices.loading.observe(viewLifecycleOwner) {
        }


        // Set click listeners
        binding.btnStartGetPremium.setOnClickListener {
            // Starts the yearly subscription with BLACK_FRIDAY_YEAR_TOKEN. requireActivity throws
            // if the fragment is no longer attached.
            requireActivity().launchPremiumPurchase(
                productId = Constants.yearlySubId,
                offerToken = Constants.BLACK_FRIDAY_YEAR_TOKEN,

            )

        }

        binding.btnSkip.setOnClickListener {

            // The skip button also opens a purchase, for the default subscription with the
            // premiumOffer token.
            requireActivity().launchPremiumPurchase(
                productId = Constants.premiumDefaultSubId,
                offerToken = Constants.premiumOffer,

            )

        }

        binding.ivNotificationSettings.setOnClickListener {
        }
    }

    override fun onDestroyView() {
        // Drops only the observers registered with this view's lifecycle owner.
        BillingPrices.loading.removeObservers(viewLifecycleOwner)
        // Brings back the system bars hidden in onCreateView.
        insetsController?.let { ViewUtils.showSystemUi(it) }
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // PremiumBackCallback is imported under this name. It is enabled and tied to the view
        // lifecycle, so it is removed with the view.
        val callback = BackPressCallback(true)
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, callback)

        // Skipped when there is no activity window to control.
        insetsController?.let { ViewUtils.hideSystemUi(it) }

        return binding.root
    }

    companion object {
        @JvmField
        val DEFAULT_STATE = 0
    }

}
