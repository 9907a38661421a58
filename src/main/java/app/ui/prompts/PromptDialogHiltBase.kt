/*
 * Gives the suggestion bottom sheet Hilt injection. On attach, it wraps the host context in a
 * component-aware context wrapper and then injects the fragment once through the fragment
 * component. The component manager is created lazily with double-checked locking. Both getContext
 * and the layout inflater hand out wrappers, so lookups and inflated views can reach the fragment
 * component. Each onAttach builds the wrapper before it calls inject.
 */
package app.ui.prompts

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions

/**
 * Hilt plumbing of [SuggestionDialogFragment], written by hand in place of the generated base:
 * the component's context wrapper and injection on attach.
 */
abstract class PromptDialogHiltBase : BottomSheetDialogFragment(), GeneratedComponentManager<Any> {

    /**
     * Built on the first attach or getContext call that finds a host, then reused.
     */
    private var contextWrapper: ContextWrapper? = null
    private var contextFixDisabled = false
    /**
     * Volatile so the unlocked null check in generatedComponent sees a manager that another thread
     * has finished building.
     */
    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val lock = Any()
    /**
     * Guards inject so that a second onAttach does not inject the fields again.
     */
    private var injected = false

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(lock) {
                // The second check inside the lock means two threads that both pass the outer
                // check still build only one manager.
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
            (generatedComponent() as SuggestionDialogInjector).injectSuggestionDialogFragment(this as SuggestionDialogFragment)
        }
    }

    override fun getContext(): Context? {
        // Without a host, null is returned unless contextFixDisabled is set, in which case the
        // wrapper path below is taken instead.
        if (super.getContext() == null && !contextFixDisabled) return null
        initContextWrapper()
        return contextWrapper
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Clones the inflater onto a component wrapper so views inflated for this sheet can reach
        // the fragment component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    @Deprecated("Deprecated in Java")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Fails the attach if the existing wrapper belongs to a different activity than the one
        // now attaching.
        Preconditions.checkState(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initContextWrapper()
        inject()
    }

    /**
     * Same steps as the Activity overload, but without the activity check.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        initContextWrapper()
        inject()
    }
}
