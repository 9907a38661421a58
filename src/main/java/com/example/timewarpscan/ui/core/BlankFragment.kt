/*
 * Shows an empty view and acts as a routing point. On each resume it redirects to the boost phone
 * screen when a remote config flag is on, and while its view is started it runs observeFlagsJob.
 * Alongside this it manages a dependency component by hand. The component manager is created
 * lazily under a lock, and a context wrapper is built on attach and returned from getContext. The
 * component lookup runs at most once, from whichever onAttach overload is called first.
 */
package com.example.timewarpscan.ui.core

import app.main.listeners.observeFlagsJob

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.Preconditions
import com.example.timewarpscan.R
import dagger.hilt.internal.GeneratedComponentManager
import app.config.RemoteConfigKeys
import databinding.BlankBinding
import extensions.isRemoteConfigEnabled
import extensions.navigateSafe
import kotlinx.coroutines.launch
import app.main.listeners.CaptureViewModel
import app.main.listeners.MainFragmentInjector as FragmentComponent
import android.content.ContextWrapper
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.managers.FragmentComponentManager

class BlankFragment : Fragment(), GeneratedComponentManager<Any> {

    /**
     * Built once by initializeComponentContext around the host context and handed out by
     * getContext in place of that context.
     */
    var componentContext: ContextWrapper? = null
    /**
     * Read from the host context at the same moment the wrapper is built. getContext checks it
     * when there is no host context.
     */
    var contextFixDisabled = false

    /**
     * Volatile so the unlocked null check in generatedComponent sees a manager published by
     * another thread.
     */
    @Volatile
    var componentManager: FragmentComponentManager? = null
    val componentManagerLock = Any()
    /**
     * Shared by both onAttach overloads so the component lookup runs only once even when both are
     * called.
     */
    var injected = false

    private val binding by lazy { BlankBinding.inflate(layoutInflater) }

    val viewModel: CaptureViewModel by activityViewModels()

    /**
     * Double-checked locking. The outer check skips the lock once a manager exists, and the inner
     * check stops two threads from each creating one.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override fun getContext(): Context? {
        // Without a host context the wrapper is only handed out when the fix is disabled
        if (super.getContext() == null && !contextFixDisabled) {
            return null
        }
        // Otherwise the wrapper is built if it is still missing and returned.
        initializeComponentContext()
        return componentContext
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Only a call that finds the wrapper null builds it. Later calls keep the first wrapper, and
     * the Activity overload of onAttach checks that the activity has not changed.
     */
    fun initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        if (!injected) {
            injected = true
            (generatedComponent() as FragmentComponent).javaClass
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // The inflater is cloned onto a component wrapper, so views inflated for this fragment see
        // that wrapper as their context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override fun onResume() {
        super.onResume()
        (activity as MainActivity?)?.let { activity ->
            if (activity.isRemoteConfigEnabled(RemoteConfigKeys.BOOST_REDIRECT)) {
                findNavController().navigateSafe(R.id.blankFragment, R.id.boostPhoneFragment)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // repeatOnLifecycle cancels the block when the view drops below STARTED and relaunches it
        // on the next start. observeFlagsJob therefore runs once per start and ends with the view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                observeFlagsJob(this@BlankFragment)
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrapper = componentContext
        // Fails when the fragment is attached again to an activity other than the one its existing
        // wrapper was built for.
        Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initializeComponentContext()
        if (!injected) {
            injected = true
            (generatedComponent() as FragmentComponent).javaClass
        }
    }
}
