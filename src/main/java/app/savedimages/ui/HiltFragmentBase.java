package app.savedimages.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.di.FragmentComponentImpl;
import app.service.SaveFileService;

import com.example.timewarpscan.ui.savedImages.SaveFileFragment;

public abstract class HiltFragmentBase extends Fragment implements B7.b_2 {

    public z7.k_2 contextWrapper;
    public final Object mutex = new Object();
    public volatile z7.i_2 componentManager;
    public boolean contextReady;
    public boolean isInjected = false;

    /**
     * isInjected is set before the lookup, so a second onAttach call skips injection. The casts
     * assume this is a SaveFileFragment backed by a FragmentComponentImpl; any other subclass
     * throws ClassCastException.
     */
    public final void inject() {
        if(!isInjected) {
            isInjected = true;

            var component = (SaveFileFragmentComponent)generatedComponent();
            var fragment = (SaveFileFragment)this;

            FragmentComponentImpl componentImpl = (FragmentComponentImpl) component;

            fragment.saveFileService = (SaveFileService) componentImpl.singletonComponent.saveFileServiceProvider.get();
        }
    }

    public final void initComponentContext() {
        // The wrapper is built once and reused on later attachments.
        if (contextWrapper == null) {
            contextWrapper = new z7.k_2(super.getContext(), this);
            contextReady = o9.b_2.S(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. componentManager is volatile, so a thread that reads it as
        // non-null sees a fully built object, and the mutex ensures only one is created.
        if (componentManager == null) {
            synchronized (mutex) {
                if (componentManager == null) {
                    componentManager = new z7.i_2(this);
                }
            }
        }

        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // contextReady is only set together with the wrapper. Once detached, the wrapper is still
        // returned only if contextReady was true when it was built.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initComponentContext();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return P5.k_2.B(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        initComponentContext();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);

        // Each inflater is cloned around a new wrapper, so views inflated here resolve this
        // fragment's context.
        return original.cloneInContext(new z7.k_2(original, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // Rejects a second attach to a different activity, because the stored wrapper still points
        // at the first one.
        P5.k_2.p(
                contextWrapper == null
                        || z7.i_2.b(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");

        initComponentContext();
        inject();
    }
}
