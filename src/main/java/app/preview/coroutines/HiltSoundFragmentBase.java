/*
 * Gives a plain Fragment Hilt component access and one-time field injection. On attach it builds a
 * context wrapper once, then inject casts this to SoundFragment and fills mediaHelper from
 * provider4 of the singleton component. getContext and the layout inflater return wrappers built
 * around this fragment. The component manager is created lazily under a lock, and the default view
 * model factory is wrapped by Hilt's fragment factory.
 */
package app.preview.coroutines;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import media.MediaPlayerHelper;
import app.di.FragmentComponentImpl;
import com.example.timewarpscan.ui.previewVideo.SoundFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import android.content.ContextWrapper;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;

public abstract class HiltSoundFragmentBase extends Fragment implements GeneratedComponentManager {
    public boolean componentNeedsContext;
    public boolean injected = false;
    public final Object componentLock = new Object();
    public volatile FragmentComponentManager hiltComponent = null;
    public ContextWrapper hiltComponentManager = null;

    /**
     * Only the first call builds the wrapper and reads the context-fix flag. Later calls keep both
     * as they are.
     */
    public final void ensureComponentManager() {
        if (this.hiltComponentManager == null) {
            this.hiltComponentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.componentNeedsContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation with a volatile field and componentLock, so each fragment gets
        // exactly one manager even when threads race.
        if (this.hiltComponent == null) {
            synchronized (this.componentLock) {
                if (this.hiltComponent == null) {
                    this.hiltComponent = new FragmentComponentManager(this);
                }
            }
        }
        return this.hiltComponent.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null before attach, unless componentNeedsContext was already set true, in which
        // case the earlier wrapper is returned.
        if (super.getContext() == null && !this.componentNeedsContext) {
            return null;
        }
        ensureComponentManager();
        return this.hiltComponentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Both onAttach overloads call this, and the injected flag stops a second injection. The cast
     * means any subclass other than SoundFragment throws ClassCastException here.
     */
    public final void inject() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((SoundFragment) this).mediaHelper = (MediaPlayerHelper) ((FragmentComponentImpl) generatedComponent()).singletonComponent.provider4.get();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated with the cloned inflater get the component wrapper as their context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = this.hiltComponentManager;
        // A repeat attach must be to the same activity the wrapper was built from. The first
        // attach passes because the wrapper is still null.
        Preconditions.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        inject();
    }
}
