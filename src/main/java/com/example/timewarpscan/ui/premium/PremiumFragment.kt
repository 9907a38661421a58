/*
 * Runs a paywall screen with three plans (weekly, monthly, one-time): it highlights the chosen
 * plan, fills the price labels and writes a billing disclaimer for it. It also routes the choices
 * from a suggestion dialog to other screens or to a dismissal. The field `plan` is the shared
 * state: the getters `priceText` and `trialOffer` are derived from it, so every click handler sets
 * `plan` before it reads them. Dismissal reads a flag from an injected `PreferenceStore`, which
 * the Hilt boilerplate at the bottom supplies during `onAttach`. Because of that, `repository` is
 * null until the fragment is attached.
 */
package com.example.timewarpscan.ui.premium

import ads.BannerAd
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import banner.attachAd
import banner.detachAd
import app.billing2.BillingPrices
import app.billing2.PlanType
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.core.MainActivity
import androidx.core.content.ContextCompat as ContextCompatHelper
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import databinding.PremiumBinding
import app.di.FragmentComponentImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import paywall.PremiumBackCallback as BackPressCallback
import app.premium.DateRangeFormatter
import app.premium.PremiumFragmentInjector as PremiumFragment_GeneratedInjector
import app.premium.SuggestionDialogFragment
import helpers.PreferenceStore
import shared.PremiumOptionListener
import extensions.logEvent
import utils.navigate
import utils.setOnSafeClick

class PremiumFragment : Fragment(), PremiumOptionListener, GeneratedComponentManager<Any> {
    /**
     * Created once per fragment instance, so a recreated view hands back the same root from
     * `onCreateView`.
     */
    private val binding: PremiumBinding by lazy {
        PremiumBinding.inflate(layoutInflater)
    }

    /**
     * Null if `context` is null on first access; `context` here is the overridden `getContext`,
     * which returns the Hilt context wrapper.
     */
    private val bannerAd: BannerAd? by lazy {
        context?.let { BannerAd(this, binding.bannerAdLayout) }
    }

    private var purchaseHelper: SuggestionDialogFragment? = null

    /**
     * Arguments are normally absent at construction, so this usually yields OneTime; `onCreate`
     * recomputes it once the arguments exist.
     */
    private var plan: PlanType = if (arguments?.getBoolean("isFromOld") == true)
        PlanType.Weekly
    else
        PlanType.OneTime

    /**
     * Trial length in days by plan: Weekly 7, Monthly and OneTime 30. For example, Weekly calls
     * `dateRange(7)`, and `buildPriceText` uses the pair as (start, renewal).
     */
    private val trialOffer: Pair<String, String>
        get() {
            val days = when (plan) {
                PlanType.Weekly -> 7
                PlanType.Monthly -> 30
                PlanType.OneTime -> 30
            }
            return DateRangeFormatter.instance.dateRange(days)
        }

    /**
     * When `isFromOld` is true, the weekly price is returned whatever `plan` holds, so the
     * disclaimer for Monthly also shows the weekly price.
     */
    private val priceText: String
        get() {
            return if (arguments?.getBoolean("isFromOld") == true) {
                BillingPrices.getWeeklyPrice(false)
            } else {
                when (plan) {
                    PlanType.Weekly -> BillingPrices.getWeeklyPrice(false)
                    PlanType.Monthly -> BillingPrices.getMonthlyGoldPrice()
                    PlanType.OneTime -> BillingPrices.getDefaultPrice()
                }
            }
        }

    // Billing disclaimer for the subscription plans: price, start date and renewal date
    private fun buildPriceText(activity: FragmentActivity, price: String, dates: Pair<String, String>): String {
        val intro = activity.getString(R.string.price_terms_intro)
        val lead = activity.getString(R.string.price_terms_lead)
        val mid = activity.getString(R.string.price_terms_mid)
        val renew = activity.getString(R.string.price_terms_renew)
        val tail = activity.getString(R.string.price_terms_tail)
        // With price P and dates (S, R), the result is intro+lead, then P, mid, S, renew, P, tail,
        // R and a final period. The price appears twice, once for the first charge and once for
        // the renewal.
        return "$intro$lead $price $mid ${dates.first} $renew $price $tail ${dates.second}."
    }

    /**
     * Every option is first reset to the unselected background and colours, so the previous
     * selection is cleared, and then only `selected` gets the highlighted style. Backgrounds
     * always change, but text colours change only while a context is available.
     */
    private fun updatePlanHighlight(selected: PlanType) {
        binding.weeklyOption.setBackgroundResource(R.drawable.options_places_bg3)
        context?.let {
            binding.weeklyPrice.setTextColor(ContextCompatHelper.getColor(it, R.color.tab_selected))
            binding.weeklySubtitle.setTextColor(ContextCompatHelper.getColor(it, R.color.current_text_view_back))
            binding.monthlyPrice.setTextColor(ContextCompatHelper.getColor(it, R.color.tab_selected))
            binding.monthlySubtitle.setTextColor(ContextCompatHelper.getColor(it, R.color.current_text_view_back))
            binding.lifetimePrice.setTextColor(ContextCompatHelper.getColor(it, R.color.tab_selected))
            binding.lifetimeSubtitle.setTextColor(ContextCompatHelper.getColor(it, R.color.current_text_view_back))
        }

        binding.monthlyOption.setBackgroundResource(R.drawable.options_places_bg3)
        binding.lifetimeOption.setBackgroundResource(R.drawable.options_places_bg3)

        when (selected) {
            PlanType.Weekly -> {
                binding.weeklyOption.setBackgroundResource(R.drawable.options_places_bg2)
                context?.let {
                    binding.weeklyPrice.setTextColor(ContextCompatHelper.getColor(it, R.color.black))
                    binding.weeklySubtitle.setTextColor(ContextCompatHelper.getColor(it, R.color.tab_selected))
                }
            }
            PlanType.Monthly -> {
                binding.monthlyOption.setBackgroundResource(R.drawable.options_places_bg2)
                context?.let {
                    binding.monthlyPrice.setTextColor(ContextCompatHelper.getColor(it, R.color.black))
                    binding.monthlySubtitle.setTextColor(ContextCompatHelper.getColor(it, R.color.tab_selected))
                }
            }
            PlanType.OneTime -> {
                binding.lifetimeOption.setBackgroundResource(R.drawable.options_places_bg2)
                context?.let {
                    binding.lifetimePrice.setTextColor(ContextCompatHelper.getColor(it, R.color.black))
                    binding.lifetimeSubtitle.setTextColor(ContextCompatHelper.getColor(it, R.color.tab_selected))
                }
            }
        }
    }

    /**
     * Options are compared with localized strings resolved at call time. "Too costly" and "need
     * more discount" both lead to the same destination, and any text that matches none of them
     * dismisses the screen.
     */
    override fun onOptionSelected(option: String) {
        when (option) {
            getString(R.string.premium_too_costly) -> {
                logEvent("premium_too_costly")
                findNavController().navigate(
                    resId = R.id.premiumFragment,
                    navId = R.id.nav_goto_too_costly
                )
            }

            getString(R.string.request_a_trial) -> {
                logEvent("request_a_trial")
                findNavController().navigate(
                    resId = R.id.premiumFragment,
                    navId = R.id.premiumTrialFragment
                )
            }

            getString(R.string.need_more_discount) -> {
                logEvent("need_more_discount")
                findNavController().navigate(
                    resId = R.id.premiumFragment,
                    navId = R.id.nav_goto_too_costly
                )
            }

            getString(R.string.nothing_worked) -> {
                logEvent("premium_not_working")
                logEvent("navigate_to_feedback")
                findNavController().navigate(
                    resId = R.id.premiumFragment,
                    navId = R.id.feedbackFragment
                )
            }

            else -> {
                handleDismiss()
            }
        }
    }

    /**
     * Runs in a new Main-thread scope that is not tied to the fragment's lifecycle. A null
     * repository counts as false, so the screen just navigates up. Navigation exceptions are
     * swallowed, so a failed navigation leaves the screen in place.
     */
    private fun handleDismiss() {
        CoroutineScope(Dispatchers.Main).launch {
            val arsCanRemoved = repository?.getArsCanRemoved() ?: false

            if (!arsCanRemoved) {
                try {
                    findNavController().navigateUp()
                } catch (_: Exception) {}
            } else {
                // Only an explicit false chooses the date destination. If the arguments exist but
                // lack the key, `getBoolean` gives false and so the date destination. If there are
                // no arguments at all, the comparison is null == false, which selects the inter
                // destination.
                val location = if (arguments?.getBoolean("from_onboard") == false) R.id.navigate_to_home_date_temp else R.id.navigate_to_home_inter_temp
                try {
                    findNavController().navigate(resId = R.id.premiumFragment, navId = location, bundle = Bundle(), clearStack = true)
                } catch (_: Exception) {}
            }
        }
    }

    /**
     * The framework also routes through `onAttach(Activity)`, so both injection steps may run
     * twice. Their null and `injected` guards make the repeat a no-op.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        injectIfNecessary()
        injectIfNeeded()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are only attached after the fragment has been constructed
        plan = if (arguments?.getBoolean("isFromOld") == true) PlanType.Weekly else PlanType.OneTime
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The 50-percent flag takes precedence over the trial flag when both are set.
        if (arguments?.getBoolean("show50Percent") == true) {
            logEvent("premium_50_percent_fragment_created")
        } else if (arguments?.getBoolean("showTrail") == true) {
            logEvent("premium_trail_fragment_created")
        } else {
            logEvent("premium_fragment_created")
        }

        // Passes the inverse of `loading`, so the billed text is brought forward only once prices
        // have finished loading.
        BillingPrices.loading.observe(viewLifecycleOwner) {
            binding.billedText.setOnFrontPlace(!it)
        }

        // Dispatched rather than run inline, so the highlight is applied after `onViewCreated`
        // returns.
        CoroutineScope(Dispatchers.Main).launch {
            updatePlanHighlight(plan)
        }

        (activity as MainActivity?)?.hideBottomNavGroup()

        // OneTime shows a fixed line, while the subscription plans get the computed disclaimer
        // with price and dates.
        if (plan == PlanType.OneTime) {
            binding.billedText.text = activity?.getString(R.string.billedtext)
        } else {
            val price = priceText
            val dates = trialOffer
            binding.billedText.text = activity?.let { buildPriceText(it, price, dates) }
        }

        // If one label throws, the exception is only logged, and the labels after it in this block
        // keep their layout text.
        try {
            binding.weeklyPrice.text = context?.getString(R.string.three_day_free_trial, BillingPrices.getWeeklyPrice(false))
            binding.lifetimePrice.text = context?.getString(R.string.lifetime_only, BillingPrices.getDefaultPrice())
            binding.monthlyPrice.text = context?.getString(R.string.monthly_gold, BillingPrices.getMonthlyGoldPrice())
        } catch (e: Exception) {
            Log.d("Logger", e.message.toString())
        }

        binding.closeBtn.setOnSafeClick {
            handleDismiss()
        }

        // The order matters: `plan` is set before any text is built, because `priceText` and
        // `trialOffer` are read from it.
        binding.lifetimeOption.setOnClickListener {
            updatePlanHighlight(PlanType.OneTime)
            plan = PlanType.OneTime
            binding.billedText.text = getString(R.string.billedtext)
        }

        binding.weeklyOption.setOnClickListener {
            updatePlanHighlight(PlanType.Weekly)
            plan = PlanType.Weekly
            // `requireActivity` throws if the fragment is detached when the click arrives.
            binding.billedText.text = buildPriceText(requireActivity(), priceText, trialOffer)
        }

        binding.monthlyOption.setOnClickListener {
            updatePlanHighlight(PlanType.Monthly)
            plan = PlanType.Monthly
            binding.billedText.text = buildPriceText(requireActivity(), priceText, trialOffer)
        }

        binding.optionsButton.setOnClickListener {
            // The dialog receives this fragment as its `PremiumOptionListener`, so its choices
            // come back through `onOptionSelected` and `onDismiss`.
            val helper = SuggestionDialogFragment(this)
            purchaseHelper = helper
            helper.show()
        }
    }

    override fun onResume() {
        super.onResume()
        (activity as MainActivity?)?.hideBottomLayout()
    }

    override fun onDismiss() {
        handleDismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The callback is registered against the view lifecycle, so it is removed when the view is
        // destroyed and added again with each new view.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, BackPressCallback(true))

        bannerAd?.attachAd()
        return binding.root
    }

    override fun onDestroyView() {
        // Observers and the ad are released before `super` ends the view lifecycle.
        BillingPrices.loading.removeObservers(viewLifecycleOwner)
        bannerAd?.detachAd()
        super.onDestroyView()
    }

    /**
     * Wraps the default factory with Hilt's fragment factory so view models can receive injected
     * dependencies.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Inflation goes through the component context wrapper, so inflated views see this
        // fragment's Hilt context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override fun getContext(): android.content.Context? {
        // Before attachment this returns null unless `contextReady` was set; otherwise it always
        // returns the wrapper, creating it if needed.
        return if (super.getContext() == null && !contextReady) null else {
            injectIfNecessary()
            componentContext
        }
    }

    override fun onAttach(activity: android.app.Activity) {
        super.onAttach(activity)
        val previousContext = componentContext
        // Reattaching is allowed only to the same activity the existing wrapper was built for; a
        // different activity fails this check.
        Preconditions.checkState(
            previousContext == null || FragmentComponentManager.findActivity(previousContext) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        injectIfNecessary()
        injectIfNeeded()
    }

    /**
     * Built lazily by `injectIfNecessary` and kept for the rest of the fragment's life.
     */
    private var componentContext: android.content.Context? = null

    /**
     * Set from the Hilt flag when the wrapper is built; it lets `getContext` return the wrapper
     * even while `super.getContext` is null.
     */
    private var contextReady = false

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
                (generatedComponent() as PremiumFragment_GeneratedInjector) as FragmentComponentImpl
            // `repository` stays null until this runs; only `handleDismiss` reads it.
            repository = fragmentComponent.singletonComponent.provider3.get() as PreferenceStore
        }
    }

    /**
     * Volatile so that a manager published inside the lock is seen by a thread that checks it
     * without the lock.
     */
    @Volatile
    private var componentManager: FragmentComponentManager? = null

    private val componentLock = Any()

    private var injected = false

    /**
     * Double-checked locking means at most one `FragmentComponentManager` is created, even if
     * several threads call this at once.
     */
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
