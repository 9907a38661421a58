/*
 * Supplies the Hilt wiring for the saved-files fragment: a lazily built FragmentComponentManager,
 * a cached context wrapper that replaces both the fragment's context and its inflater context, and
 * a one-time field injection on attach. Each attach callback builds the wrapper first and then
 * injects. Injection pulls the fragment component through generatedComponent and assigns the
 * SaveFileService from its singleton component. The component manager is shared state created
 * under mutex, and the wrapper lives as long as the fragment instance.
 */
package app.savedimages.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.di.FragmentComponentImpl;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import data.SaveFileService;

import com.example.timewarpscan.ui.savedImages.SaveFileFragment;

public abstract class HiltFragmentBase extends Fragment implements GeneratedComponentManager<Object> {

    /**
     * Built once by initComponentContext and returned by getContext from then on.
     */
    public android.content.ContextWrapper contextWrapper;
    public final Object mutex = new Object();
    /**
     * Volatile so the unlocked first check in generatedComponent sees a fully built manager, while
     * mutex keeps creation to a single instance.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Holds Hilt's getContext-fix flag; when true, getContext returns the cached wrapper even
     * after the base context has gone null.
     */
    public boolean contextReady;
    public boolean isInjected = false;

    public final void inject() {
        // Both onAttach overloads call inject, so this flag keeps the assignment to one run per
        // fragment instance.
        if(!isInjected) {
            isInjected = true;

            // These casts assume the concrete fragment is a SaveFileFragment with that component
            // type; any other subclass fails here with ClassCastException.
            var component = (SaveFileFragmentComponent)generatedComponent();
            var fragment = (SaveFileFragment)this;

            FragmentComponentImpl componentImpl = (FragmentComponentImpl) component;

            fragment.connectivityObserver = (SaveFileService) componentImpl.singletonComponent.provider0.get();
        }
    }

    public final void initComponentContext() {
        if (contextWrapper == null) {
            // Wraps the base context so that lookups made through getContext reach the fragment
            // component.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (mutex) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // When detached and the flag is false, this reports null as a plain fragment would,
        // instead of handing out the stale wrapper.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initComponentContext();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        // super.onAttach(context) can dispatch to onAttach(Activity), which already injects, so
        // the inject call below is then a no-op.
        super.onAttach(context);

        initComponentContext();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);

        // Views inflated by this fragment get a context that reaches the fragment component.
        return original.cloneInContext(FragmentComponentManager.createContextWrapper(original, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // A re-attach must target the activity the wrapper was built for; a retained fragment
        // moved to a new activity fails here.
        Preconditions.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");

        initComponentContext();
        inject();
    }
}
