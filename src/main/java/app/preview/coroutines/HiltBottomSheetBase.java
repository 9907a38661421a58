/*
 * Gives a bottom sheet dialog fragment Hilt component access and one-time field injection. On
 * attach it wraps the host context once and then injects the fields once. getContext and the
 * layout inflater hand out wrappers built around this fragment, and the default view model factory
 * is wrapped by Hilt's fragment factory. The component manager is created lazily under a lock.
 * inject chooses which field to fill by checking the concrete subclass.
 */
package app.preview.coroutines;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import helpers.PreferenceStore;
import media.MediaPlayerHelper;
import app.di.FragmentComponentImpl;
import com.example.timewarpscan.ui.previewVideo.FeedbackDialogBottomSheet;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import android.content.ContextWrapper;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;

public abstract class HiltBottomSheetBase extends BottomSheetDialogFragment implements GeneratedComponentManager {
    public boolean componentNeedsContext;
    public boolean injected = false;
    public final Object componentLock = new Object();
    public volatile FragmentComponentManager hiltComponent = null;
    public ContextWrapper hiltComponentManager = null;

    /**
     * Does work only while the wrapper is null, so the first call fixes both the wrapper and the
     * componentNeedsContext flag. Later calls do nothing.
     */
    public final void ensureComponentManager() {
        if (this.hiltComponentManager == null) {
            this.hiltComponentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.componentNeedsContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation. The volatile read lets callers skip the lock once the manager
        // exists. The second check under componentLock stops two threads from each creating a
        // manager.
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
        // With no base context this returns null, unless an earlier ensureComponentManager set
        // componentNeedsContext. In that case the stored wrapper is returned instead.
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
     * Both onAttach overloads call this, and the flag keeps injection to once. The sound-trim
     * sheet gets the sound player; the feedback sheet gets the preference store.
     */
    public final void inject() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        // Any instance that is not a MediaPreviewFragment is cast to FeedbackDialogBottomSheet.
        // Both branches read from the singleton component reached through the
        // FragmentComponentImpl cast.
        if (this instanceof MediaPreviewFragment) {
            ((MediaPreviewFragment) this).mediaPlayerHelper = (MediaPlayerHelper) ((FragmentComponentImpl) generatedComponent()).singletonComponent.provider4.get();
            return;
        }
        ((FeedbackDialogBottomSheet) this).preferenceStore = (PreferenceStore) ((FragmentComponentImpl) generatedComponent()).singletonComponent.provider3.get();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // The inflater is cloned with a component wrapper, so views inflated through it see that
        // wrapper as their context.
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = this.hiltComponentManager;
        // Fails when the fragment is attached again to an activity other than the one its existing
        // wrapper was built from. A first attach always passes, because the wrapper is still null.
        Preconditions.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        inject();
    }
}
