/*
 * Builds one of six view models, chosen by the index fixed at construction. Each get makes a new
 * instance; repositories come from the singleton component's DoubleCheck providers, so view models
 * share them.
 */
package app.di;

import dagger.internal.Provider;

import com.example.timewarpscan.data.others.AppRepository;

import app.filters.FilterViewModel;
import app.main.listeners.CaptureViewModel;
import app.reels.ReelsState;
import app.savedimages.ui.SavedFilesViewModel;
import app.trending2.FilterRepository;
import app.trending2.ReelsRepository;
import app.ui.listeners.ImageViewModel;
import ui.ads.AdViewModel;

public final class ScopedProvider implements Provider {
    
    public final SingletonComponentImpl singletonComponent;
   public final int index;

    public ScopedProvider(SingletonComponentImpl singletonComponent, int index) {
        this.singletonComponent = singletonComponent;
        this.index = index;
    }

    @Override
    public final Object get() {
        // The index range 0 to 5 matches the six providers ProviderFactory creates.
        switch (index) {
            case 0:
                return new ImageViewModel();
            
            case 1:
                // provider9 wraps SingletonProvider index 5, which builds the FilterRepository.
                return new FilterViewModel(
                    (FilterRepository) this.singletonComponent.provider9.get()
                );

            // provider10 gives the shared AppRepository, the same one SavedFilesViewModel receives
            // in case 4.
            case 2:
                return new CaptureViewModel(
                    (AppRepository) this.singletonComponent.provider10.get()
                );

            case 3:
                return new AdViewModel(); // No dependency

            case 4:
                return new SavedFilesViewModel(
                    (AppRepository) this.singletonComponent.provider10.get()
                );

            case 5:
                // provider11 yields the ReelsRepository built by SingletonProvider index 11.
                return new ReelsState(
                    (ReelsRepository) this.singletonComponent.provider11.get()
                );

            default:
                // Any index outside 0 to 5 fails fast, naming the index in the error.
                throw new AssertionError(index);
        }
    }
}
