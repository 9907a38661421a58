/*
 * Base for MyFiltersFragment that wires in Hilt injection. On attach it builds a component-aware
 * ContextWrapper once, then injects the fragment once through the generated injector. The
 * component manager is created lazily and shared by injection, generatedComponent() and
 * componentManager(). getContext(), layout inflation and the default view-model factory all go
 * through that component.
 */
package com.example.timewarpscan.ui.shader_new;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_MyFiltersFragment extends Fragment
        implements GeneratedComponentManager {
    private ContextWrapper componentContext;
    private boolean disableGetContextFix;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public Hilt_MyFiltersFragment() {
    }

    public Hilt_MyFiltersFragment(int layoutId) {
        super(layoutId);
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);

        // A second attach is allowed only to the same activity. A different one fails checkState
        // with IllegalStateException, because the cached wrapper cannot be rebuilt.
        boolean hasContext = this.componentContext == null
                || FragmentComponentManager.findActivity(this.componentContext) == activity;
        Preconditions.checkState(hasContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // AndroidX Fragment.onAttach(Context) also calls onAttach(Activity) when there is a host
        // activity. The injected flag then turns the second inject() call into a no-op.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    @NonNull
    public LayoutInflater onGetLayoutInflater(@NonNull Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflating views through the wrapper gives them the component-aware context rather than
        // the bare host context.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public Context getContext() {
        // Once detached, super.getContext() is null and this returns null. If the fix is disabled,
        // it falls through and returns the cached wrapper instead.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    private void initializeComponentContext() {
        // Built only on the first attach; later calls keep the same wrapper.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((MyFiltersFragment_GeneratedInjector) generatedComponent()).injectMyFiltersFragment((MyFiltersFragment) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public GeneratedComponentManager componentManager() {
        return getComponentManager();
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            // Double-checked locking. The volatile field makes a manager published by one thread
            // visible to others, and the lock stops two threads from both creating one.
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models that need injection can be created.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
