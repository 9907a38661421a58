/*
 * View-model component built by ViewModelComponentImpl.ViewModelComponentBuilder. It creates six
 * ScopedProviders, indices 0 to 5, all over the singleton component, and getHiltViewModelMap keys
 * each one by the view-model class it builds. The providers are not DoubleCheck-wrapped, so each
 * get makes a new view model. No view model uses assisted injection.
 */
package app.di;

import androidx.lifecycle.ViewModel;
import app.filters.FilterViewModel;
import app.main.listeners.CaptureViewModel;
import app.reels.ReelsState;
import app.savedimages.ui.SavedFilesViewModel;
import app.ui.listeners.ImageViewModel;
import com.google.common.collect.ImmutableMap;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;
import java.util.Collections;
import java.util.Map;
import ui.ads.AdViewModel;

public final class ProviderFactory implements ViewModelComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
   /**
    * Each field's number equals the index it passes to ScopedProvider, whatever the declaration
    * order.
    */
   public final ScopedProvider provider0;
   public final ScopedProvider provider1;
   public final ScopedProvider provider3;

   public final ScopedProvider provider2;
   public final  ScopedProvider provider4;
   public final ScopedProvider provider5;
   public ProviderFactory(SingletonComponentImpl singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
     // Index 0 builds ImageViewModel; see ScopedProvider.get for the rest.
     provider0 = new ScopedProvider(singletonComponent,0);
      provider1 = new ScopedProvider(singletonComponent,
              1);
      provider2 = new ScopedProvider(singletonComponent,
              2);
      provider3 = new ScopedProvider(singletonComponent,
              3);
      provider4 = new ScopedProvider(singletonComponent,
              4);
      provider5 = new ScopedProvider(singletonComponent,
              5);


   }

   /** The six view models, keyed by their classes (the keys ViewModelComponentImpl lists). */
   @Override
   public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // Expected size 6 matches the six puts below; Guava's build throws IllegalArgumentException
      // if a class key is put twice.
      ImmutableMap.Builder<Class<?>, javax.inject.Provider<ViewModel>> map = ImmutableMap.builderWithExpectedSize(6);
      // Each class must pair with the provider whose index builds that class, or the cast in the
      // caller fails.
      map.put(ImageViewModel.class, (javax.inject.Provider) provider0);
      map.put(FilterViewModel.class, (javax.inject.Provider) provider1);
      map.put(CaptureViewModel.class, (javax.inject.Provider) provider2);
      map.put(AdViewModel.class, (javax.inject.Provider) provider3);
      map.put(SavedFilesViewModel.class, (javax.inject.Provider) provider4);
      map.put(ReelsState.class, (javax.inject.Provider) provider5);
      return map.build();
   }

   @Override
   public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      // Empty because none of the six view models is created with assisted arguments.
      return Collections.emptyMap();
   }
}
