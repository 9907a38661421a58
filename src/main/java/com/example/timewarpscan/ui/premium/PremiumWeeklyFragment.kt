/*
 * Shows a full-screen paywall that hides the system bars and the bottom navigation while visible
 * and restores the bars in onDestroyView. Its two text views are filled from planLabel, string
 * resources and a seven-day range from DateRangeFormatter. Every exit goes through dismissPaywall,
 * which pops the back stack. That happens on a back press, the delayed close button, onDismiss, an
 * unmatched onClick source or BillingPrices.loading turning true. onClick otherwise logs an event
 * and navigates with a pair of destination ids.
 */
package com.example.timewarpscan.ui.premium

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.billing2.BillingPrices
import com.example.timewarpscan.ui.core.MainActivity
import helpers.PreferenceStore
import common.PremiumListener
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentBulkRequestBinding
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.premium.PlanLabelLambda
import app.premium.PremiumWeeklyClickListener
import app.premium.DateRangeFormatter
import systemui.hideSystemBars
import systemui.showSystemBars
import utils.debounceClick
import extensions.logEvent
import utils.navigate

@AndroidEntryPoint
class PremiumWeeklyFragment : Fragment(), PremiumListener {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Inflated once from the fragment's layoutInflater, so every onCreateView of this instance
     * returns the same view tree; the first read needs the fragment attached to a host.
     */
    val binding by lazy { FragmentBulkRequestBinding.inflate(layoutInflater) }

    /**
     * Cached by lazy, so a read before the fragment has an activity stores null for good and the
     * bar calls below are then skipped.
     */
    private val insetsController by lazy { activity?.window?.let { WindowCompat.getInsetsController(it, it.decorView) } }
    /**
     * Computed once on first read and reused by both the plan name and the price description.
     */
    private val planLabel by lazy(PlanLabelLambda.defaultPlan)
    @Inject
    lateinit var preferenceStore: PreferenceStore

    init {
        // Created but never registered
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                dismissPaywall()
            }
        }
    }

    /**
     * The source is compared against localized strings in order and the first match wins. The
     * first and third branches lead to the same destination pair. Any source matching none of them
     * closes the paywall instead of navigating.
     */
    override fun onClick(source: String) {
        when(source){
            getString(2132017958) -> {
                logEvent(this,"premium_too_costly")
                navigate(findNavController(), 2131362834, 2131361908)
            }
            getString(2132017863) -> {
                logEvent(this,"request_a_trial")
                navigate(findNavController(), 2131362834, 2131361909)
            }
            getString(2132017774) -> {
                logEvent(this,"need_more_discount")
                navigate(findNavController(), 2131362834, 2131361908)
            }
            getString(2132017828) -> {
                logEvent(this,"premium_not_working")
                // This branch logs two events before navigating.
                logEvent(this,"navigate_to_feedback")
                navigate(findNavController(), 2131362834, 2131361906)
            }
            else -> {
                dismissPaywall()
            }
        }
    }

    override fun onDismiss() {
        dismissPaywall()
    }

    /**
     * The pop is launched on the main dispatcher, so it runs on the main thread on a later
     * dispatch rather than inside the caller.
     */
    fun dismissPaywall() {
        with(CoroutineScope(Dispatchers.Main)){
            launch {
                findNavController().popBackStack()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                dismissPaywall()
            }
        }
        // Tied to viewLifecycleOwner, so the back handler is removed with the view and a back
        // press pops this page while it is shown.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, callback)
        // Bars hidden here are shown again in onDestroyView.
        insetsController?.let { hideSystemBars(it) }
        return binding.root
    }

    override fun onDestroyView() {
        // Detaches the purchase observer that onViewCreated adds for this view owner.
        BillingPrices.loading.removeObservers(viewLifecycleOwner)
        insetsController?.let { showSystemBars(it) }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(CoroutineScope(Dispatchers.Main)){
            launch {
                // The close button appears only after 5000 ms; before that the other listeners, a
                // back press, onDismiss or a purchase can close the page.
                delay(5000)
                binding.closeBtn.visibility = View.VISIBLE
            }
        }

        // The cast requires the host to be MainActivity; any other host throws ClassCastException.
        activity?.let {
            (it as MainActivity).hideBottomNavGroup()
        }
        with(binding.tvCurrentPlanName) {
            // Built as prefix + planLabel + "/" + suffix; a label "X" gives "<prefix>X/<suffix>".
            text = getString(2132017789) + planLabel + "/" + getString(2132018126)
        }

        with(binding.tvPriceDescription) {
            // With no activity, run is skipped and the text is set to null.
            text = activity?.run {
                val year = planLabel

                // Only the second and third parts of the returned range are placed into the
                // sentence.
                val paywallDescription = DateRangeFormatter.dateRange(7)
                val firstText = getString(2132017930)
                val secondText = getString(2132017931)
                val thirdText = getString(2132017932)
                val fourthText = getString(2132017933)
                val fifthText = getString(2132017934)
                "$firstText$secondText $year $thirdText ${paywallDescription.second} $fourthText $year $fifthText ${paywallDescription.third}."
            }
        }

        // Only an emitted true closes the paywall; false or null leave it open.
        BillingPrices.loading.observe(viewLifecycleOwner) { purchased ->
            if (purchased == true) {
                dismissPaywall()
            }
        }

        // Continue and cancel share one listener class, told apart by kinds 0 and 1.
        binding.imgContinue.setOnClickListener(PremiumWeeklyClickListener(this, 0))
        binding.closeBtn.debounceClick {
            dismissPaywall()
        }

        binding.tvCancel.setOnClickListener(PremiumWeeklyClickListener(this, 1))
    }
}
