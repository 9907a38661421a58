/*
 * Activity-level component, built by ActivityRetainedComponentImpl for each activity. It injects
 * MainActivity's fields from singleton providers, builds the view-model factory whose
 * ViewModelComponentBuilder yields a ProviderFactory, and builds a FragmentComponentImpl per
 * fragment with itself as the fragment's parent. It holds no state beyond its two parent
 * components.
 */
package app.di;


import androidx.lifecycle.SavedStateHandle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import app.filters.FilterViewModel;
import app.main.listeners.CaptureViewModel;
import app.main.listeners.MainActivityInjector;
import app.reels.ReelsState;
import app.savedimages.ui.SavedFilesViewModel;
import app.ui.listeners.ImageViewModel;
import androidx.fragment.app.Fragment;
import com.example.timewarpscan.ui.core.MainActivity;
import com.google.common.collect.ImmutableMap;
import com.google.firebase.analytics.FirebaseAnalytics;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import data.SaveFileService;
import tracking.TenjinFragmentLifecycleObserver;
import ui.ads.AdViewModel;

public final class ViewModelComponentImpl implements MainActivityInjector, ActivityComponent,
        DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        GeneratedComponent {
   /**
    * Lets the anonymous fragment builder pass this component on.
    */
   public final ViewModelComponentImpl self;
   public final SingletonComponentImpl singletonComponent;
   public final ActivityRetainedComponentImpl activityRetainedComponent;

   public ViewModelComponentImpl(SingletonComponentImpl singletonComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl) {
      this.self = this;

      this.singletonComponent = singletonComponentImpl;
      this.activityRetainedComponent = activityRetainedComponentImpl;
   }

   /**
    * Each call builds a new class set and builder; the keys must be the same six classes that
    * ProviderFactory maps to providers.
    */
   public final DefaultViewModelFactories.InternalFactoryFactory createViewModelFactory() {
      // This must match the six builder.put calls below. Change both together when adding or
      // removing an entry.
      int expectedSize = 6;
      // The Boolean values mark each class as one this factory may create.
      ImmutableMap.Builder<Class<?>, Boolean> builder = ImmutableMap.builderWithExpectedSize(expectedSize);
      builder.put(ImageViewModel.class, true);
      builder.put(FilterViewModel.class, true);
      builder.put(CaptureViewModel.class, true);
      builder.put(AdViewModel.class, true);
      builder.put(SavedFilesViewModel.class, true);
      builder.put(ReelsState.class, true);
      ImmutableMap<Class<?>, Boolean> ads = builder.build();
      // The builder's fields are set directly here, and its build passes them to ProviderFactory,
      // so both must be set before build runs.
      ViewModelComponentBuilder componentBuilder = new ViewModelComponentBuilder();
      componentBuilder.singletonComponent = this.singletonComponent;
      componentBuilder.activityRetainedComponent = this.activityRetainedComponent;
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ads, componentBuilder);
   }

   @Override
   public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // The activity path and the fragment path both go through createViewModelFactory, so both
      // see the same six classes.
      return createViewModelFactory();
   }

   /** Sets MainActivity's injected fields from the singleton providers. */
   @Override
   public void injectMainActivity(androidx.appcompat.app.AppCompatActivity host) {
      // The cast throws ClassCastException unless the host is a MainActivity.
      MainActivity activity = (MainActivity) host;
      activity.firebaseAnalytics = (FirebaseAnalytics) singletonComponent.provider1.get();
      // provider0 is cached by DoubleCheck, so this and connectivityObserver below hold the same
      // SaveFileService.
      activity.saveFileService = (SaveFileService) singletonComponent.provider0.get();
      // Each activity gets the one shared TenjinFragmentLifecycleObserver.
      activity.tenjinFragmentLifecycleObserver = (TenjinFragmentLifecycleObserver) singletonComponent.provider2.get();
      activity.connectivityObserver = (SaveFileService) singletonComponent.provider0.get();
   }

   @Override
   public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentComponentBuilder() {
         @Override
         public FragmentComponentBuilder fragment(Fragment fragment) {
            // The fragment is dropped; the built component does not depend on it.
            return this;
         }

         @Override
         public FragmentComponent build() {
            // Each build makes a fresh fragment component whose parent is this activity component.
            return new FragmentComponentImpl(singletonComponent, self);
         }
      };
   }

   /** Builds the view-model component (ProviderFactory) over the two parent components. */
   public static final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
      /**
       * Left null unless set before build, in which case ProviderFactory gets null parents.
       */
      public SingletonComponentImpl singletonComponent;
      public ActivityRetainedComponentImpl activityRetainedComponent;

      @Override
      public dagger.hilt.android.internal.builders.ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
         // The handle is dropped; none of the six view models takes one.
         return this;
      }

      @Override
      public dagger.hilt.android.internal.builders.ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
         // The lifecycle is dropped as well.
         return this;
      }

      @Override
      public ViewModelComponent build() {
         // Each build creates a new ProviderFactory, and with it six new ScopedProviders.
         return new ProviderFactory(singletonComponent, activityRetainedComponent);
      }
   }
}
