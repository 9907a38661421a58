/*
 * Shows the settings screen and wires each row to a click handler. It also does Hilt-style
 * component plumbing by hand. On attach, the fragment wraps its context, creates the component
 * manager lazily under a lock, and injects the connectivity observer once. When the view is
 * created, it stores preferences and registers a back-press callback. It then observes billing
 * loading and connectivity through the view lifecycle, and hides the premium row when a flag or
 * the billing state calls for it.
 */
package com.example.timewarpscan.ui.settings

import app.datastore.CallbackAdapter
import app.config.AdConfig
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.billing2.BillingPrices
import com.example.timewarpscan.ui.core.MainActivity
import android.content.ContextWrapper
import dagger.hilt.android.internal.managers.FragmentComponentManager as ComponentManager
import data.SaveFileService as ConnectivityObserver
import helpers.PreferenceStore
import databinding.SettingsBinding
import app.di.FragmentComponentImpl
import androidx.lifecycle.asLiveData
import dagger.hilt.internal.GeneratedComponentManager
import java.util.Locale
import observers.LiveDataObserver
import settings.SettingsClickHandler as SettingsAction
import app.screens.ScreenFragmentInjector as SettingsFragmentInjector
import screens.ShowAdContinuation
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.Preconditions

/** Application settings: premium, language, share, rate, feedback and privacy policy. */
class SettingsFragment : Fragment(), GeneratedComponentManager<Any> {

    /**
     * Built once from the host context; getContext returns this wrapper instead of the raw
     * context.
     */
    var componentContext : ContextWrapper? = null
    /**
     * When true, getContext keeps returning the cached wrapper even after the fragment loses its
     * base context.
     */
    var disableGetContextFix : Boolean = false

    /**
     * Volatile so the unlocked check in generatedComponent sees a fully published manager.
     */
    @Volatile
    var componentManager : ComponentManager? = null

    lateinit var sp : PreferenceStore
    lateinit var connectivityObserver : ConnectivityObserver

    val componentManagerLock : Any = Any()
    /**
     * Both onAttach overloads run the same injection, and this flag makes only the first one do
     * it.
     */
    var injected : Boolean = false

    /**
     * Inflated on first access with the activity's inflater, so it needs an attached activity.
     */
    val binding : SettingsBinding by lazy {
        SettingsBinding.inflate(this.requireActivity().layoutInflater)
    }

    /**
     * Idempotent: only the first call creates the wrapper and reads the fix flag.
     */
    fun initializeComponentContext() {
        if (componentContext == null) {
            componentContext = ComponentManager.createContextWrapper(super.getContext(), this)
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    /**
     * Double-checked locking: the outer check skips the lock once a manager exists, and the inner
     * check stops two racing threads from each creating one.
     */
    override fun generatedComponent() : Any {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = ComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    /**
     * Returns null only when the fragment is detached and the fix is enabled; otherwise it makes
     * sure the wrapper exists and returns it.
     */
    override fun getContext() : Context? {
        if (super.getContext() == null && !disableGetContextFix) {
            return null
        }
        initializeComponentContext()
        return componentContext
    }

    /**
     * Hilt's default factories are used, with the base factory passed in as the fallback.
     */
    override val defaultViewModelProviderFactory : ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onAttach(context : Context) {
        super.onAttach(context)
        initializeComponentContext()
        // Inject the connectivity observer once from the fragment component.
        if (!injected) {
            injected = true
            // The casts reach the singleton component's provider; a component of any other type
            // throws ClassCastException here.
            connectivityObserver = ((generatedComponent() as SettingsFragmentInjector) as FragmentComponentImpl)
                .singletonComponent.connectivityObserverProvider.get() as ConnectivityObserver
        }
    }

    override fun onCreateView(
        inflater : LayoutInflater,
        container : ViewGroup?,
        savedInstanceState : Bundle?,
    ) : View {
        // Logged on every view creation, including returns from the back stack, since the view is
        // recreated each time.
        AdConfig.logEvent(this, "settings_screen_landed")
        return binding.root
    }

    override fun onGetLayoutInflater(savedInstanceState : Bundle?) : LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Inflating views through the wrapped context lets them resolve the fragment's component.
        return inflater.cloneInContext(ComponentManager.createContextWrapper(inflater, this))
    }

    override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        sp = PreferenceStore(view.context)
        // Registered with the view lifecycle owner, so the callback is removed when the view is
        // destroyed.
        this.activity
            ?.onBackPressedDispatcher
            ?.addCallback(this.getViewLifecycleOwner(), backPressedCallback)

        MainActivity.isAdLoading = true

        // Each row gets a SettingsAction with its own integer code, which selects the action run
        // on click.
        AdConfig.setSafeClickListener(binding.premiumParentLayout, SettingsAction(this, 1))
        AdConfig.setSafeClickListener(binding.AppLanguageParentLayout, SettingsAction(this, 3))
        AdConfig.setSafeClickListener(binding.shareAppParentLayout, SettingsAction(this, 4))
        AdConfig.setSafeClickListener(binding.rateUsParentLayout, SettingsAction(this, 5))
        AdConfig.setSafeClickListener(binding.feedBackParentLayout, SettingsAction(this, 7))
        AdConfig.setSafeClickListener(binding.privacyPolicyParentLayout, SettingsAction(this, 8))

        // Tied to the view lifecycle, so updates stop when the view is destroyed.
        BillingPrices.loading.observe(
            this.getViewLifecycleOwner(),
            LiveDataObserver(21, SettingsAction(this, 9)),
        )

        // Skipped entirely when no activity is attached.
        this.getActivity()?.let { activity ->
            connectivityObserver.observe().asLiveData()
                .observe(viewLifecycleOwner, LiveDataObserver(21, CallbackAdapter(activity, 20)))
        }

        // The premium row is hidden if this flag is 0 or if BillingPrices.ready is true; either
        // one is enough.
        if (AdConfig.premiumEntryFlag == 0) {
            binding.premiumParentLayout.setVisibility(View.GONE)
        }

        // Falls back to the current locale's display name when no language name has been stored.
        binding.language.text = sp.preferences.getString("CHANGE_LANGUAGE_NAME", Locale.getDefault().displayName)!!
        if (BillingPrices.ready) {
            binding.premiumParentLayout.setVisibility(View.GONE)
        }
    }

    override fun onAttach(activity : Activity) {
        super.onAttach(activity)
        val context = componentContext
        // The cached wrapper is bound to the first context, so re-attaching to a different
        // activity fails this check.
        Preconditions.checkState(
            context == null || ComponentManager.findActivity(context) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
        )
        initializeComponentContext()
        // Inject the connectivity observer once from the fragment component.
        if (!injected) {
            injected = true
            connectivityObserver = ((generatedComponent() as SettingsFragmentInjector) as FragmentComponentImpl)
                .singletonComponent.connectivityObserverProvider.get() as ConnectivityObserver
        }
    }

    /**
     * Lazy, so it is first built in onViewCreated, when the fragment is attached.
     */
    private val backPressedCallback : ShowAdContinuation by lazy {
        object : ShowAdContinuation(this@SettingsFragment) {
            /**
             * Runs when the base continuation proceeds, popping one destination.
             */
            override fun onContinue() {
                findNavController().navigateUp()
            }
        }
    }

    companion object {
        const val INITIAL_VALUE : Int = 0
    }
}
