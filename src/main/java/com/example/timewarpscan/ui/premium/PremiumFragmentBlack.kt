/*
 * Runs a single-offer yearly paywall: a title with the yearly price, a purchase button, and terms
 * text with clickable terms and privacy links. While the view exists, a coroutine checks
 * `BillingPrices.ready` every 500 ms and rewrites the button label to match. Tapping the button
 * starts a purchase with the yearly offer details, and the close button navigates up. The Hilt
 * boilerplate below creates the component context and injects a `PreferenceStore` during
 * `onAttach`.
 */
package com.example.timewarpscan.ui.premium

import ads.BannerAd
import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import banner.attachAd
import banner.detachAd
import app.billing2.BillingPrices
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.core.MainActivity
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import databinding.PremiumBlackBinding
import app.di.FragmentComponentImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import paywall.PremiumBackCallback as BackPressCallback
import app.premium.PremiumOfferFragmentInjector as PremiumFragmentBlack_GeneratedInjector
import paywall.PrivacySpan
import paywall.TermsSpan
import helpers.PreferenceStore
import utils.setOnSafeClick

class PremiumFragmentBlack : Fragment(), GeneratedComponentManager<Any> {
    private val binding: PremiumBlackBinding by lazy {
        PremiumBlackBinding.inflate(layoutInflater)
    }

    private val bannerAd: BannerAd? by lazy {
        context?.let { BannerAd(this, binding.bannerAdLayout) }
    }

    /**
     * Computed on first access and then cached, so the price is captured once and later price
     * updates do not change the title.
     */
    private val titleText: String by lazy {
        "Free 3 days ${BillingPrices.getYearlyBlackPrice()}/Year"
    }

    /**
     * Resolved on first use, which is the first close-button tap.
     */
    private val navController by lazy {
        findNavController()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        injectIfNecessary()
        injectIfNeeded()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keeps the purchase button label in sync with the subscription state
        viewLifecycleOwner.lifecycleScope.launch {
            // The loop ends only when the view lifecycle scope is cancelled as the view is
            // destroyed, and each pass sets the label from the current `ready` value.
            while (true) {
                delay(500)
                binding.tvStartFreeOrPurchase.text = getString(if (!BillingPrices.ready) R.string.will_be_charged_after_the_free_trial_ends else R.string.continue_)
                binding.tvStartFreeOrPurchase.isAllCaps = true
            }
        }

        (activity as MainActivity?)?.hideBottomNavGroup()

        // Set once at view creation; unlike the button label, the title is not refreshed when
        // `ready` changes later.
        binding.priceTitle.text = if (!BillingPrices.ready)
            "$titleText ${getString(R.string.past_due)} ${getString(R.string.renew)}"
        else
            "$titleText ${getString(R.string.past_due)} ${getString(R.string.active)}"
        binding.tvStartFreeOrPurchase.text = getString(if (!BillingPrices.ready) R.string.will_be_charged_after_the_free_trial_ends else R.string.continue_)
        binding.tvStartFreeOrPurchase.isAllCaps = true

        val text = binding.termsText
        val context = text.context

        text.text = null // clear old span
        // Without a link movement method, the clickable spans below would not receive taps.
        text.movementMethod = LinkMovementMethod.getInstance()

        val spannable = SpannableStringBuilder().apply {
            append(context.getString(R.string.bypass))
            append(" ")

            // The start index is taken before appending and the end is `length` after it, so the
            // span covers exactly the appended link text. For example, a 10-character lead plus a
            // space gives index 11. EXCLUSIVE_EXCLUSIVE keeps the following space and later
            // appends out of the span.
            val termsIndex = length
            append(context.getString(R.string._terms_of_service))
            setSpan(TermsSpan(context), termsIndex, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            append(" ")

            append(context.getString(R.string.and))
            append(" ")

            // The privacy link is marked the same way, starting at the current end of the text.
            val privacyIndex = length
            append(context.getString(R.string.__privacy_policy))
            setSpan(PrivacySpan(context), privacyIndex, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            append(" ")

            append(context.getString(R.string.restore))
            append(" ")
            append(context.getString(R.string.you_can_cancel_during_your_trial_or_at_the_end_of_your_current_period_at_any_time_to_avoid_being_charged_in_the_next_billing_period))
        }

        text.text = spannable

        binding.closeBtn.setOnSafeClick {
            navController.navigateUp()
        }

        binding.tvStartFreeOrPurchase.setOnSafeClick {
            // This runs in the fragment's scope, not the view's, so the purchase call is not
            // cancelled when only the view is destroyed. The `!!` throws if the yearly details are
            // still null when the button is tapped.
            lifecycleScope.launch(Dispatchers.Main) {
                BillingPrices.startPurchase(
                    requireActivity(),
                    null,
                    BillingPrices.yearlyBlackDetails!!
                )
            }
        }

        BillingPrices.loading.observe(viewLifecycleOwner) { loading ->
            if (!loading) {
                // Prices loaded
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The back callback is tied to the view lifecycle, so each new view registers a fresh one.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, BackPressCallback(true))

        bannerAd?.attachAd()
        return binding.root
    }

    override fun onDestroyView() {
        // The loading observer and the banner ad are released before `super` ends the view
        // lifecycle.
        BillingPrices.loading.removeObservers(viewLifecycleOwner)
        bannerAd?.detachAd()
        super.onDestroyView()
    }

    /**
     * Hilt's factory wraps the default one so view models can receive injected dependencies.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Views are inflated in the component context wrapper, so they see this fragment's Hilt
        // context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override fun getContext(): android.content.Context? {
        // Returns null before attachment unless `contextReady` was set; otherwise it returns the
        // wrapper, building it on first call.
        return if (super.getContext() == null && !contextReady) null else {
            injectIfNecessary()
            componentContext
        }
    }

    override fun onAttach(activity: android.app.Activity) {
        super.onAttach(activity)
        val previousContext = componentContext
        // Reattaching must be to the activity the existing wrapper came from; any other activity
        // fails the check.
        Preconditions.checkState(
            previousContext == null || FragmentComponentManager.findActivity(previousContext) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        injectIfNecessary()
        injectIfNeeded()
    }

    private var componentContext: android.content.Context? = null

    private var contextReady = false

    /**
     * Builds the wrapper only once. `contextReady` is taken from the Hilt flag at that moment.
     */
    private fun injectIfNecessary() {
        if (componentContext == null) {
            val contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            componentContext = contextWrapper
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    // Field injection from the fragment component, done once
    private fun injectIfNeeded() {
        if (!injected) {
            injected = true
            val fragmentComponent =
                (generatedComponent() as PremiumFragmentBlack_GeneratedInjector) as FragmentComponentImpl
            // Resolves the preference store from the singleton component through the component
            // cast above.
            repository = fragmentComponent.singletonComponent.provider3.get() as PreferenceStore
        }
    }

    @Volatile
    private var componentManager: FragmentComponentManager? = null

    private val componentLock = Any()

    private var injected = false

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    private var repository: PreferenceStore? = null
}
