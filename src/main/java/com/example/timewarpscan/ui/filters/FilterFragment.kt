/*
 * Shows a three-column grid of filters and routes each choice either to the camera or to a
 * purchase screen, depending on an access check. The fragment wires Hilt by hand: onAttach wraps
 * the context and injects connectivityObserver, generatedComponent builds the component manager
 * lazily under a lock, and onGetLayoutInflater inflates views in the wrapped context.
 * onViewCreated loads filters when there are none yet, styles the offline layout, switches between
 * list and offline views by connectivity, and attaches click, billing and flow observers. The
 * companion holds static-style helpers that take the fragment as self for navigation and for the
 * rewarded-ad load-and-show flow.
 */
package com.example.timewarpscan.ui.filters

import ads.InterstitialAdManager
import ads.RewardedAdHolder
import ads.RewardedAdLoader
import ads.RewardedFullScreenCallback
import ads.RewardedTimeoutTask
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.graphics.toColorInt
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import app.billing2.BillingPrices
import com.example.timewarpscan.R
import com.example.timewarpscan.models.SingleFilter
import com.example.timewarpscan.myapp.MyApplication
import com.example.timewarpscan.ui.core.MainActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardedAd
import app.config.AdConfig
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import helpers.PreferenceStore
import app.config.RemoteConfigKeys
import data.SaveFileService
import databinding.FilterFragmentBinding
import app.di.FragmentComponentImpl
import app.core.MyTargetLog
import app.filters.FilterAdAction
import app.filters.FilterAdapter
import app.filters.FilterBindingAction
import app.filters.FilterFragmentInjector
import app.filters.FilterFragmentCallback
import app.filters.filterSelected
import app.nav.BackPressCallback
import app.filters.FilterSpanSizeLookup
import app.filters.FilterViewModel
import app.filters.LifecycleCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.ErrorLogger
import app.reels.ReelsState
import app.flow.DispatchLambda
import views.ViewUtils

class FilterFragment : Fragment(), GeneratedComponentManager<Any> {
    /**
     * Volatile so the double-checked lock in generatedComponent sees a manager fully built by
     * another thread.
     */
    @Volatile
    private var componentManager: FragmentComponentManager? = null


    /**
     * Created once by ensureComponentContext; onAttach(Activity) checks that a later attach still
     * resolves to the same activity.
     */
    private var hiltContext: ContextWrapper? = null
    /**
     * When false and the base context is null, getContext returns null instead of building the
     * wrapper.
     */
    private var contextInjected: Boolean = false
    /**
     * Built in onViewCreated only while an activity is attached; onDestroy clears its items'
     * native ads and sets it to null.
     */
    var filterAdapter: FilterAdapter? = null

    /**
     * Inflated once per fragment instance through the Hilt-wrapped layoutInflater; later
     * onCreateView calls return the same root view.
     */
    private val bindingLazy = lazy { FilterFragmentBinding.inflate(layoutInflater) }

    val feedViewModel: ReelsState by activityViewModels()

    /**
     * Renamed on the JVM because its default getter would have the same signature as the explicit
     * getFilterViewModel() function.
     */
    @get:JvmName("filterViewModelDelegate")
    private val filterViewModel: FilterViewModel by activityViewModels()

    companion object {
        const val initialIndex = 0


        // Returns early when no activity is attached and expects that activity to be MainActivity.
        // When camera access is allowed it selects the filter, clears any selected reel, logs an
        // event with the filter name and goes to the camera; otherwise it goes to the
        // pending-purchase screen. Both branches mark the current screen first.
        @JvmStatic
        fun onFilterSelected(self: FilterFragment, filter: SingleFilter) {
            val context = self.activity ?: return
            val isAllowed = AdConfig.hasAccess(context as MainActivity, RemoteConfigKeys.CAMERA_ACCESS)

            if (isAllowed) {
                // Select the filter
                self.getFilterViewModel().selectFilter(filter)
                self.feedViewModel.selectedReel = null
                AdConfig.logEvent(self, "filter_selected_${filter.name}")
                MyApplication.currentScreen = "filterFragment"
                AdConfig.navigate(
                    self.findNavController(),
                    R.id.filterFragment,
                    R.id.action_filterFragment_to_highSpeedCameraFragment
                )
            } else {
                MyApplication.currentScreen = "filterFragment"
                AdConfig.navigate(
                    self.findNavController(),
                    R.id.filterFragment,
                    R.id.action_filterFragment_pendingPurchaseFragment
                )
            }
        }


        @JvmStatic
        fun navigateByResult(self: FilterFragment) {
            // Only "camera" leads to the camera; "trending", any other text and a missing argument
            // all lead to the trending screen.
            val result = self.arguments?.getString("result")

            when (result) {
                "camera" -> AdConfig.navigate(
                    self.findNavController(),
                    R.id.filterFragment,
                    R.id.action_filterFragment_to_highSpeedCameraFragment
                )

                "trending" -> AdConfig.navigate(
                    self.findNavController(),
                    R.id.filterFragment,
                    R.id.action_filterFragment_to_playTrendingFragment
                )

                else -> AdConfig.navigate(
                    self.findNavController(),
                    R.id.filterFragment,
                    R.id.action_filterFragment_to_playTrendingFragment
                )
            }
        }


        @JvmStatic
        fun launchFilterSelection(self: FilterFragment) {
            val context = self.activity ?: return


            // This scope is created on the spot and is not tied to the fragment or view lifecycle,
            // so the launched work is not cancelled when they end.
            CoroutineScope(Dispatchers.Main)
                .launch { context.filterSelected(self) }
        }



        @JvmStatic
        fun loadRewardedAd(self: FilterFragment, context: FragmentActivity) {
            // A rewarded ad that is already loaded is shown at once, and no new load is started.
            if (RewardedAdHolder.rewardedAd != null) {
                self.showRewardedAd(context)
                return
            }


            // The four actions share the fragment and activity and differ by their code; only the
            // failLoad action takes the activity first.
            val showFilter = FilterAdAction(self, context, 0)
            val failNoLoad = FilterAdAction(self, context, 1)
            val failLoad = FilterAdAction(context, self, 2)
            val timeoutHandler = FilterAdAction(self, context, 3)

            // A load starts only when billing is not ready and the device is online; otherwise
            // failLoad runs at once.
            if (!BillingPrices.ready && AdConfig.isOnline(context)) {
                Log.i("rewarded_ad_log", "load Rewarded Ad with Id: ${AdConfig.rewardedAdId}")
                val handler = Handler(Looper.getMainLooper())
                // Receives the start time of the load and the handler it is posted on, along with
                // the success and timeout actions.
                val timeoutCallback = RewardedTimeoutTask(
                    handler,
                    showFilter,
                    System.currentTimeMillis(),
                    timeoutHandler
                )

                handler.post(timeoutCallback)

                try {
                    // Needs a MainActivity; a failure to show the loading dialog is logged and the
                    // ad load still goes ahead.
                    MyTargetLog.showLoadingDialog(context as MainActivity, null)
                } catch (e: Throwable) {
                    ErrorLogger.log(e, "Logger")
                }
                // Cleared before the request so the flag reflects this new load.
                InterstitialAdManager.rewardedAdReady = false
                RewardedAd.load(
                    context,
                    AdConfig.rewardedAdId,
                    AdRequest.Builder().build(),
                    RewardedAdLoader(
                        handler, timeoutCallback, failNoLoad, showFilter
                    )
                )
            } else {
                Log.i("rewarded_ad_log", "can not show rewarded ad")
                failLoad.invoke()
            }
        }

        @JvmStatic
        fun navigateToPremium(self: FilterFragment) {
            // Navigation errors are logged instead of thrown.
            try {
                AdConfig.navigate(
                    self.findNavController(),
                    R.id.filterFragment,
                    R.id.action_filterFragment_to_inAppPurchaseFragment
                )
            } catch (e: Throwable) {
                ErrorLogger.log(e, "Logger")
            }
        }
    }

    /**
     * Offline, the no-data and button layouts are shown while the progress bar and list are
     * hidden. Online, filters are fetched only if none are cached and the network check passes,
     * and both offline layouts are hidden; the list and progress bar are left as they are.
     */
    fun updateContentVisibility(isConnected: Boolean) {
        if (!isConnected) {
            ViewUtils.show(getBinding().noDataLayout.root)
            ViewUtils.show(getBinding().buttonsLayout.root)
            ViewUtils.hide(getBinding().progressBar)
            ViewUtils.hide(getBinding().rvFilters)
        } else {
            if (getFilterViewModel().getFilters().isEmpty() && AdConfig.isNetworkAvailable(this)) {
                getFilterViewModel().loadFilters()
            }
            ViewUtils.hide(getBinding().noDataLayout.root)
            ViewUtils.hide(getBinding().buttonsLayout.root)
        }
    }

    /**
     * The full-screen callback is set before show so dismiss and failure events reach failReward.
     * Nothing happens when no ad is cached or the activity is finishing or destroyed.
     */
    fun showRewardedAd(activity: FragmentActivity) {
        val showReward = FilterFragmentCallback(this, 7)
        val failReward = FilterAdAction(activity, this, 4)
        RewardedAdHolder.rewardedAd?.fullScreenContentCallback = RewardedFullScreenCallback(failReward, activity)


        if (!activity.isDestroyed && !activity.isFinishing) {
            RewardedAdHolder.rewardedAd?.let {
                it.show(activity, OnUserEarnedRewardListener(showReward))
            }
        }


    }

    fun getBinding(): FilterFragmentBinding = bindingLazy.value


    /**
     * Fails when the fragment is re-attached to a different activity, which happens with a
     * retained Hilt fragment.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)

        Preconditions.checkState(
            hiltContext == null || FragmentComponentManager.findActivity(hiltContext!!) === activity,
            "onAttach called multiple times with different Context! "
                    + "Hilt Fragments should not be retained."
        )
        ensureComponentContext()
        inject()
    }

    private var injected = false
    /**
     * The injected flag makes this run once, even though both onAttach overloads call it.
     */
    fun inject() {
        if (!injected) {
            injected = true
            val component = generatedComponent() as FilterFragmentInjector
            val singletonModule =
                (component as FragmentComponentImpl).singletonComponent
            // Fills the nullable connectivityObserver field, so it is null until attach.
            connectivityObserver = singletonModule.provider0.get() as SaveFileService
            singletonModule.provider3.get() as PreferenceStore
        }
    }

    fun getFilterViewModel(): FilterViewModel {
        return filterViewModel
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureComponentContext()
        inject()
    }

    /**
     * Clones the inflater onto the Hilt context wrapper, so views inflated through it, including
     * the binding, get that wrapped context.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val original = super.onGetLayoutInflater(savedInstanceState)
        return original.cloneInContext(
            FragmentComponentManager.createContextWrapper(original, this)
        )
    }

    /**
     * Only the first call creates the wrapper and reads the flag; later calls keep the existing
     * values.
     */
    fun ensureComponentContext() {
        if (hiltContext == null) {
            hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    var connectivityObserver: SaveFileService? = null

    /**
     * While attached it returns the Hilt wrapper instead of the raw context; before attach, or
     * after detach with the flag false, it returns null.
     */
    override fun getContext(): Context? {
        return if (super.getContext() == null && !contextInjected) {
            null
        } else {
            ensureComponentContext()
            hiltContext
        }
    }

    /**
     * Wraps the default factory with Hilt's fragment factory, so ViewModels that need injection
     * can be created.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() {
            return DefaultViewModelFactories.getFragmentFactory(
                this,
                super.defaultViewModelProviderFactory
            )
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        // Logged on every view creation, including when the fragment returns from the back stack.
        AdConfig.logEvent(this, "filter_fragment_landed")
        return getBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Handle back press
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, BackPressCallback(this, 4))

        // Filters are fetched only when none are cached and the network is reachable, so coming
        // back to this screen does not fetch them again.
        if (getFilterViewModel().getFilters().isEmpty() && AdConfig.isNetworkAvailable(this)) {
            getFilterViewModel().loadFilters()
        }
        // Premium icon mode 0 hides the icon; any other value leaves it visible.
        if (AdConfig.premiumIconMode == 0) ViewUtils.hide(getBinding().premiumIcon)


        getBinding().noDataLayout.let {
            it.imageView2.setImageResource(R.drawable.no_connection)


            // LinearLayout.LayoutParams takes raw pixels, so the image is 200 x 200 px whatever
            // the screen density.
            val params = LinearLayout.LayoutParams(200, 200)
            it.imageView2.layoutParams = params

            ViewUtils.setMargins(it.imageView2, 0, 30, 0, 0)


            it.titleText.setText(R.string.no_internet_title)
            it.titleText.setTextColor("#999999".toColorInt())
            it.textView3.setText(R.string.success_noData_text)
            it.textView3.textSize = 18f
            it.textView3.setTextColor("#FFFFFF".toColorInt())
            ViewUtils.setMargins(it.textView3, 0, 30, 0, 0)

            it.enableBtn.setBackgroundResource(R.drawable.enable_button_background)
            it.enableBtn.setText(R.string.enable_wifi_lable)
            ViewUtils.setMargins(it.enableBtn, 0, 40, 0, 0)
        }


        // Sets the first visibility from the current network state before the adapter is attached.
        updateContentVisibility(AdConfig.isNetworkAvailable(this))


        val hostActivity = activity
        if (hostActivity != null) {
            filterAdapter = FilterAdapter(
                hostActivity,
                DispatchLambda(2, this, hostActivity)

            )
            // Three spans per row; FilterSpanSizeLookup decides how many of them each item takes.
            getBinding().rvFilters.layoutManager =
                GridLayoutManager(
                    hostActivity,
                    3
                ).apply { spanSizeLookup = FilterSpanSizeLookup(this@FilterFragment) }
            getBinding().rvFilters.adapter = filterAdapter

            AdConfig.setSafeClickListener(getBinding().premiumIcon, FilterFragmentCallback(this, 2))
        }


        // Runs in the view's lifecycle scope, so collection stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { LifecycleCollector(this@FilterFragment).run() }

        // Observed with viewLifecycleOwner, so the observer is removed automatically when the view
        // goes away.
        BillingPrices.loading.observe(viewLifecycleOwner, Observer(FilterFragmentCallback(this, 3)))

        getBinding().buttonsLayout.let {
            AdConfig.setSafeClickListener(it.vertical, FilterFragmentCallback(this, 4))
            AdConfig.setSafeClickListener(it.horizontal, FilterFragmentCallback(this, 5))
        }

        AdConfig.setSafeClickListener(getBinding().noDataLayout.enableBtn, FilterFragmentCallback(this, 6))

    }

    override fun onDestroy() {
        try {
            // Clears each item's native ad reference before the adapter is dropped. If the adapter
            // was never built, the !! throws and the failure is only logged.
            filterAdapter!!.currentList.forEach { it.nativeAd = null }
            filterAdapter!!.onDetachedFromRecyclerView(getBinding().rvFilters)
            filterAdapter = null
        } catch (e: Throwable) {
            ErrorLogger.log(e, "Logger")
        }
        super.onDestroy()
    }

    /**
     * Double-checked locking: the unlocked null check skips the lock once the manager exists, and
     * the second check inside the lock stops two threads from each creating one.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }
    /**
     * Initialized when the fragment is constructed, so it is already set before any call to
     * generatedComponent can lock on it.
     */
    private val lock = Any()

}
