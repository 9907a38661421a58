/*
 * Shows a premium paywall with three plan cards, a swipeable image pager and a continue button,
 * and sends the user onward when they leave. The chosen plan lives in planType, which onCreate
 * sets from the isFromOld argument and updatePlanSelection paints onto the cards; the card click
 * listeners receive the fragment itself. Prices come from BillingPrices: they are written once in
 * onViewCreated and again each time its loading LiveData emits. Every exit goes through
 * openNextScreen, reached from the bottom title, the fallback reason and onDismiss. It picks
 * trending, permissions or popping back from isFromSplash and the stored permission flag.
 */
package com.example.timewarpscan.ui.premium

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import app.billing2.BillingPrices
import app.billing2.PlanType
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.core.MainActivity
import helpers.PreferenceStore
import common.ReasonSelectionListener
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentPremiumBinding
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.premium.ImageAdapter
import paywall.PremiumBackCallback
import androidx.viewpager2.widget.MarginPageTransformer as PageMarginTransformer
import utils.clickWithDebounce
import extensions.logEvent
import utils.navigate as safeNavigate
import extensions.popBackStackSafely as safePopBackStack

@AndroidEntryPoint
class PremiumFragmentPager : Fragment(), ReasonSelectionListener {

    /**
     * Read once, on first use; a missing bundle or key gives false, so openNextScreen pops back
     * instead of moving forward.
     */
    private val showFromSplash: Boolean by lazy {
        arguments?.getBoolean("isFromSplash") ?: false
    }

    @Inject
    lateinit var pref: PreferenceStore
    /**
     * true maps to Weekly; false or null maps to OneTime. Set again in onCreate, once the
     * arguments are attached.
     */
    var planType = when (arguments?.getBoolean("isFromOld")) {
        true -> PlanType.Weekly
        else -> PlanType.OneTime
    }

    /**
     * Inflated once per fragment instance, without a container, so each onCreateView on this
     * object returns the same root view.
     */
    val binding: FragmentPremiumBinding by lazy {
        FragmentPremiumBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreateView paints this value through updatePlanSelection, so it must be set before the
        // view is created.
        planType = if (arguments?.getBoolean("isFromOld") == true) PlanType.Weekly else PlanType.OneTime
    }

    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        // No Hilt code generation here, so the @Inject field is filled on attach.
        if (!::pref.isInitialized) pref = PreferenceStore(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Launched in the view lifecycle scope, so the highlight is cancelled along with the view.
        viewLifecycleOwner.lifecycleScope.launch {
            updatePlanSelection(planType)
        }
        // Handle back press
        val callback = PremiumBackCallback(true)
        // Registering with viewLifecycleOwner removes the callback automatically when the view is
        // destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, callback)

        return binding.root
    }

    /**
     * isFromOld forces the weekly price whatever planType holds. Otherwise OneTime maps to the
     * default price and any other type, Monthly included, maps to the monthly gold price. Example:
     * with isFromOld absent and planType Monthly, the result is getMonthlyGoldPrice().
     */
    fun getPlanLabel(): String = if (arguments?.getBoolean("isFromOld") == true) {
        BillingPrices.getWeeklyPrice(false)
    } else {
        when (planType) {
            PlanType.Weekly -> BillingPrices.getWeeklyPrice(false)
            PlanType.OneTime -> BillingPrices.getDefaultPrice()
            else -> BillingPrices.getMonthlyGoldPrice()
        }
    }

    /**
     * Resets all three cards to the white background and plain text colours, then highlights only
     * the card for selected, so at most one card looks chosen after each call. With no context the
     * text colours are skipped, but the backgrounds are still set.
     */
    fun updatePlanSelection(selected: PlanType) {
        // Reset all to default state
        binding.weeklyCard.setBackgroundResource(R.drawable.bg_premium_rounded_white)
        context?.let {
            binding.tvWeeklyAmount.setTextColor(ContextCompat.getColor(it, R.color.Ui_Black_500))
            binding.tvWeeklyDuration.setTextColor(ContextCompat.getColor(it, R.color.premium_plan_secondary_text))
            binding.tvMonthlyPrice.setTextColor(ContextCompat.getColor(it, R.color.Ui_Black_500))
            binding.tvMonthlyDuration.setTextColor(ContextCompat.getColor(it, R.color.premium_plan_secondary_text))
            binding.tvYearlyPrice.setTextColor(ContextCompat.getColor(it, R.color.Ui_Black_500))
            binding.tvYearlyDuration.setTextColor(ContextCompat.getColor(it, R.color.premium_plan_secondary_text))
        }

        binding.monthlyCard.setBackgroundResource(R.drawable.bg_premium_rounded_white)
        binding.yearlyCard.setBackgroundResource(R.drawable.bg_premium_rounded_white)

        // OneTime highlights the monthly card and Monthly (the monthly gold price) highlights the yearly card. This
        // matches the price fields filled in onViewCreated.
        when (selected) {
            PlanType.Weekly -> {
                binding.weeklyCard.setBackgroundResource(R.drawable.bg_premium_plan_selected)
                context?.let {
                    binding.tvWeeklyAmount.setTextColor(ContextCompat.getColor(it, R.color.premium_selected_text))
                    binding.tvWeeklyDuration.setTextColor(ContextCompat.getColor(it, R.color.premium_selected_text))
                }
            }
            PlanType.OneTime -> {
                binding.monthlyCard.setBackgroundResource(R.drawable.bg_premium_plan_selected)
                context?.let {
                    binding.tvMonthlyPrice.setTextColor(ContextCompat.getColor(it, R.color.premium_selected_text))
                    binding.tvMonthlyDuration.setTextColor(ContextCompat.getColor(it, R.color.premium_selected_text))
                }
            }
            PlanType.Monthly -> {
                binding.yearlyCard.setBackgroundResource(R.drawable.bg_premium_plan_selected)
                context?.let {
                    binding.tvYearlyPrice.setTextColor(ContextCompat.getColor(it, R.color.premium_selected_text))
                    binding.tvYearlyDuration.setTextColor(ContextCompat.getColor(it, R.color.premium_selected_text))
                }
            }
            else -> {}
        }
    }

    /**
     * Matches reason against localized string resources, so the caller must pass their exact text.
     * Too costly and more discount both open the fifty-off screen, a trial request opens the trial
     * screen, and not working logs two events and opens feedback.
     */
    override fun onReasonSelected(reason: String) {
        when (reason) {
            getString(R.string.premium_too_costly) -> {
                logEvent("premium_too_costly")
                findNavController().safeNavigate(R.id.main_graph, R.id.premiumFiftyOffFragment)
            }
            getString(R.string.request_a_trial) -> {
                logEvent("request_a_trial")
                findNavController().safeNavigate(R.id.main_graph, R.id.premiumTrialFragment)
            }
            getString(R.string.need_more_discount) -> {
                logEvent("need_more_discount")
                findNavController().safeNavigate(R.id.main_graph, R.id.premiumFiftyOffFragment)
            }
            getString(R.string.premium_not_working) -> {
                logEvent("premium_not_working")
                logEvent("navigate_to_feedback")
                findNavController().safeNavigate(R.id.main_graph, R.id.feedbackFragment)
            }
            else -> {
                // The isAdded check runs inside the dispatched coroutine, so navigation is skipped
                // if the fragment was removed before it ran.
                CoroutineScope(Dispatchers.Main).launch {
                    if (isAdded) openNextScreen()
                }
            }
        }
    }

    /**
     * From the splash flow it moves forward from premium_fragment. It goes to trending with
     * isFromSplash set when the stored permission flag is true, and to the permissions screen
     * otherwise. Outside that flow it calls safePopBackStack with premium_fragment.
     */
    fun openNextScreen(){
        if(showFromSplash){
            if (pref.isPermissionGranted()) {
                findNavController().safeNavigate(R.id.premium_fragment, R.id.trendingFragment, bundleOf(
                    Pair("isFromSplash",true)
                ))
            } else {
                findNavController().safeNavigate(R.id.premium_fragment, R.id.permissionsFragment)
            }
        }else{
            findNavController().safePopBackStack(R.id.premium_fragment)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the first matching flag is logged, so show50Percent wins when both it and showTrail
        // are true.
        when {
            arguments?.getBoolean("show50Percent") == true -> {
                logEvent("premium_50_percent_fragment_created")
            }

            arguments?.getBoolean("showTrail") == true -> {
                logEvent("premium_trail_fragment_created")
            }

            else -> {
                logEvent("premium_fragment_created")

            }
        }

        // Refresh the shown prices whenever the billing state changes
        BillingPrices.loading.observe(viewLifecycleOwner) {
            // The emitted value is ignored; each emission just re-reads all three prices.
            binding.tvWeeklyAmount.text = BillingPrices.getWeeklyPrice(false)
            binding.tvYearlyPrice.text = BillingPrices.getMonthlyGoldPrice()
            binding.tvMonthlyPrice.text = BillingPrices.getDefaultPrice()
        }

        // Setup adapter
        val screens = listOf(
            R.drawable.img_consistency,
            R.drawable.img_discover_details,
            R.drawable.img_from_mirror_mode,
            R.drawable.img_from_reverse_mode,
            R.drawable.img_grid_seach,
            R.drawable.img_vision,
            R.drawable.img_detailed_summaries
        )

        val adapter = ImageAdapter(screens)
        binding.premiumViewPager.adapter = adapter

        // Padding both sides and turning off clipping lets neighbouring pages show at the edges,
        // and the same pixel value becomes the page margin. Example: dimensions of 24px and 32px
        // give 56px; toInt drops any fraction.
        val sidePadding: Float =
            resources.getDimension(R.dimen.content_screens_horizontal_padding) + resources.getDimension(R.dimen.space_16dp)
        val pageMarginPx = sidePadding.toInt()
        binding.premiumViewPager.setPadding(pageMarginPx, 0, pageMarginPx, 0)
        binding.premiumViewPager.clipToPadding = false
        binding.premiumViewPager.clipChildren = false
        // Keeps three pages attached on each side of the current one, so the visible neighbours
        // are already laid out.
        binding.premiumViewPager.offscreenPageLimit = 3
        // MarginPageTransformer offsets each page by the margin, so adjacent pages sit
        // pageMarginPx apart.
        val pageTransformer = PageMarginTransformer(pageMarginPx)
        binding.premiumViewPager.setPageTransformer(pageTransformer)
        // Apply the page transformer once the pages are laid out
        binding.premiumViewPager.post { binding.premiumViewPager.requestTransform() }

        // Dispatched to the main looper, so the close button becomes visible after this method
        // returns, not during it.
        CoroutineScope(Dispatchers.Main).launch {
            binding.closeBtn.visibility = View.VISIBLE
        }

        if (activity != null) {
            (activity as MainActivity).hideBottomNavGroup()
        }

        // Fills the prices at once instead of waiting for the first loading emission. An exception
        // from BillingPrices is only logged and leaves the layout's own text in place.
        try {
            binding.tvWeeklyAmount.text = BillingPrices.getWeeklyPrice(false)
            binding.tvYearlyPrice.text = BillingPrices.getMonthlyGoldPrice()
            binding.tvMonthlyPrice.text = BillingPrices.getDefaultPrice()
        }catch (e: Exception){
            Log.d("Logger",e.message.toString())
        }

        // The bottom title leaves through the same openNextScreen path as a dismissed dialog or an
        // unmatched reason.
        binding.textViewBottomTitle.clickWithDebounce{openNextScreen() }

        binding.closeBtn.clickWithDebounce {
            CoroutineScope(Dispatchers.Main).launch {
                (activity as? MainActivity)?.hideBottomNavGroup()

                // Pops premium_fragment inclusively while opening the weekly screen, so pressing
                // back does not return here.
                findNavController().navigate(
                    R.id.premiumWeeklyFragment,
                    null,
                    NavOptions.Builder()
                        .setPopUpTo(R.id.premium_fragment, inclusive = true) // remove current fragment
                        .build()
                )
            }
        }

        // Each card selects its plan (PremiumClickListener 2 monthly, 1 weekly, 0 one-time);
        // continue buys the selected plan.
        binding.yearlyCard.setOnClickListener(app.premium.PremiumClickListener(this, 2))
        binding.weeklyCard.setOnClickListener(app.premium.PremiumClickListener(this, 1))
        binding.monthlyCard.setOnClickListener(app.premium.PremiumClickListener(this, 0))
        binding.btnContinue.setOnClickListener(app.premium.PremiumClickListener(this, 3))
    }


    /**
     * Called through ReasonSelectionListener; like the fallback reason, it defers openNextScreen
     * to the main looper and drops it if the fragment is no longer added.
     */
    override fun onDismiss() {
        CoroutineScope(Dispatchers.Main).launch {
            if (isAdded) openNextScreen()
        }
    }

    /**
     * Runs on every resume, so the bottom layout is hidden again each time this screen returns to
     * the foreground.
     */
    override fun onResume() {
        super.onResume()
        if(activity!=null){
            (activity as MainActivity).hideBottomLayout()
        }


    }
    override fun onDestroyView() {
        // Clean up observers to prevent memory leaks
        BillingPrices.loading.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
    }

    companion object {
        const val defaultIndex=0

    }
}
