/*
 * Gives the viewer fragment its Hilt component and context. The component manager is made on first
 * request, and the fragment is injected once on attach. getContext and the layout inflater return
 * wrappers tied to the fragment's component. Wrapping needs the host context, so each onAttach
 * calls the superclass first and only then builds the wrapper and injects.
 */
package app.imageviewer.ui

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.example.timewarpscan.ui.imageView.ImageViewerFragment
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions

/**
 * Hilt plumbing of [ImageViewerFragment], written by hand in place of the generated base: the
 * component's context wrapper, injection on attach and the Hilt view-model factory.
 */
abstract class ImageViewerHiltBase : Fragment(), GeneratedComponentManager<Any> {

    /**
     * Built once by initContextWrapper from the host context; later attaches keep this first
     * wrapper.
     */
    private var contextWrapper: ContextWrapper? = null
    private var contextFixDisabled = false
    /**
     * Volatile so that the double-checked creation in generatedComponent makes the new manager
     * visible to other threads.
     */
    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val lock = Any()
    /**
     * Guards inject, so the fragment is injected once even though both onAttach overloads call it.
     */
    private var injected = false

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) componentManager = FragmentComponentManager(this)
            }
        }
        return componentManager!!.generatedComponent()
    }

    private fun initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    private fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as ImageViewerFragmentInjector).injectImageViewerFragment(this as ImageViewerFragment)
        }
    }

    override fun getContext(): Context? {
        // While detached, getContext returns null unless the fix flag, read when the wrapper was
        // first made, is set.
        if (super.getContext() == null && !contextFixDisabled) return null
        initContextWrapper()
        return contextWrapper
    }

    /**
     * Hilt's fragment factory wraps the default one, so view models obtained here can be injected.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Clones the inflater so that views inflated by the fragment see the component's context
        // wrapper.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    @Deprecated("Deprecated in Java")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Fails if the fragment is attached to a different activity than the one its wrapper was
        // made for.
        Preconditions.checkState(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initContextWrapper()
        inject()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initContextWrapper()
        inject()
    }
}
