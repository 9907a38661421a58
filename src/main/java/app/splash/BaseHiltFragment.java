/*
 * Hilt base for the splash fragment. It lazily builds a FragmentComponentManager and wraps the
 * host context so that getContext and inflated views see the component. Injection happens once, on
 * attach. Either onAttach overload runs injectContext before generatedComponent, and the injected
 * flag limits the cast step to one run when both overloads are called. Because this is cast to
 * SplashFragment, any other subclass throws ClassCastException on attach.
 */
package app.splash;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.example.timewarpscan.ui.splash.SplashFragment;

import android.content.ContextWrapper;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class BaseHiltFragment
    extends Fragment
    implements GeneratedComponentManager<Object> {

    /**
     * Volatile, so the double-checked locking in generatedComponent publishes a fully built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Null until the first injectContext, and unchanged after that.
     */
    public ContextWrapper componentContext;
    /**
     * Records whether the getContext fix is disabled; when true, getContext keeps handing out the
     * wrapper after the host context is gone.
     */
    public boolean contextInjected;
    public boolean injected = false;

    public final void injectContext() {
        // Only the first call, made while the wrapper is null, builds it; later calls change
        // nothing.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(
                super.getContext(),
                this
            );
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Lazily creates the component manager (double-checked locking).
        if (componentManager == null) {
            Object lock = componentLock;
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        Context ctx = super.getContext();
        if (ctx != null) {
            injectContext();
            return componentContext;
        }
        // With no host context, null is returned unless the fix is disabled; in that case
        // injectContext runs and its wrapper is returned.
        if (!contextInjected) {
            return null;
        }
        injectContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
        // Hilt's factory wraps the default one so Hilt view models can be created for this
        // fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, factory);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        injectContext();
        if (!injected) {
            injected = true;
            SplashFragmentInjector fc = (SplashFragmentInjector) generatedComponent();
            SplashFragment self = (SplashFragment) this;
            fc.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned onto a Hilt context wrapper, so views inflated here get that
        // wrapper as their context.
        LayoutInflater wrapped = inflater.cloneInContext(
            FragmentComponentManager.createContextWrapper(inflater, this)
        );
        return wrapped;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A wrapper made for one activity must not be reused with another; the precondition fails
        // if the fragment is reattached to a different activity.
        boolean ok = componentContext == null
            || FragmentComponentManager.findActivity(componentContext) == activity;
        Preconditions.checkState(
            ok,
            "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained."
        );
        injectContext();
        if (!injected) {
            injected = true;
            SplashFragmentInjector fc = (SplashFragmentInjector) generatedComponent();
            SplashFragment self = (SplashFragment) this;
            fc.getClass();
        }
    }
}
