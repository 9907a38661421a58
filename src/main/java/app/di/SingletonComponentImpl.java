/*
 * Root app-wide component built from an ApplicationContextModule. The constructor wraps one
 * SingletonProvider per field in DoubleCheck, so each object is built on first get and then
 * reused. SingletonProvider reads sibling providers only inside get, after construction is done,
 * so the order of assignments does not matter. retainedComponentBuilder builds the
 * activity-retained component over this one.
 */
package app.di;
import tracking.TenjinFragmentLifecycleObserver;
import okhttp3.OkHttpClient;
import media.MediaPlayerHelper;
import helpers.PreferenceStore;
import data.SaveFileService;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.example.timewarpscan.data.others.AppRepository;
import app.trending2.ReelsRepository;
import app.trending2.FilterRepository;
import app.config.AdConfig;
import app.api.ApiService;
import android.content.Context;
import android.app.Application;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import java.util.Collections;
import java.util.Set;

public final class SingletonComponentImpl implements ApplicationInjector,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent {
   
   /**
    * Lets the anonymous builder below pass this component on.
    */
   public final SingletonComponentImpl self = this;

   /**
    * Supplies the context and Application that SingletonProvider hands to the objects it builds.
    */
   public final ApplicationContextModule appModule;
   
   /**
    * For provider0 to provider4, and provider7, provider10 and provider11, the field number equals
    * the SingletonProvider index.
    */
   public final Provider provider0;
   public final Provider provider1;
   public final Provider provider2;
   public final Provider provider3;
   public final Provider provider4;
   public final Provider provider5;
   public final Provider provider6;
   public final Provider provider7;
   public final Provider provider8;
   public final Provider provider9;
   public final Provider provider10;
   public final Provider provider11;
   /** The same slots under the names the screens read: the preference store and connectivity. */
   public final Provider<PreferenceStore> preferenceStoreProvider;
   public final Provider<SaveFileService> connectivityObserverProvider;

    // Constructor
   public SingletonComponentImpl(ApplicationContextModule appModule) {
      // Assign appModule
     

     this.appModule = appModule;

      // Create all 12 providers
      this.provider0 = DoubleCheck.provider(new SingletonProvider(this, 0));
      this.provider1 = DoubleCheck.provider(new SingletonProvider(this, 1));
      this.provider2 = DoubleCheck.provider(new SingletonProvider(this, 2));
      this.provider3 = DoubleCheck.provider(new SingletonProvider(this, 3));
      this.provider4 = DoubleCheck.provider(new SingletonProvider(this, 4));

      // From here the indices differ from the field numbers: provider8 uses index 6, the
      // ApiService, and provider9 uses index 5, the FilterRepository.
      this.provider5 = DoubleCheck.provider(new SingletonProvider(this, 8));
      this.provider6 = DoubleCheck.provider(new SingletonProvider(this, 9));
      this.provider7 = DoubleCheck.provider(new SingletonProvider(this, 7));
      this.provider8 =DoubleCheck.provider(new SingletonProvider(this, 6));
      this.provider9 = DoubleCheck.provider(new SingletonProvider(this, 5));
      // AppRepository reads provider7 only when first built, so provider7 being assigned earlier
      // or later makes no difference.
      this.provider10 = DoubleCheck.provider(new SingletonProvider(this, 10));
      this.provider11 = DoubleCheck.provider(new SingletonProvider(this, 11));
      // The aliases share the same DoubleCheck instances, so either name gives the same
      // PreferenceStore and SaveFileService.
      this.preferenceStoreProvider = (Provider<PreferenceStore>) this.provider3;
      this.connectivityObserverProvider = (Provider<SaveFileService>) this.provider0;

   }
   

   /** The Hilt fragment getContext() fix stays on: no module turns it off. */
   @Override
   public Set<Boolean> getDisableFragmentGetContextFix() {
      // An empty set means no binding turns the fix off.
      return Collections.emptySet();
   }

   /** Builds the per-activity retained component over this singleton component. */
   @Override
   public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedComponentBuilder() {
         @Override
         public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
            // The holder is dropped; the retained component does not use it.
            return this;
         }

         @Override
         public ActivityRetainedComponent build() {
            // Each build creates a new retained component over this singleton component.
            return new ActivityRetainedComponentImpl(self);
         }
      };
   }

   /**
    * Builds the app-wide singleton with the given index; SingletonComponentImpl wraps each in a
    * DoubleCheck, so each is built once. Dependencies come from the component's other providers.
    */
   public static final class SingletonProvider implements Provider<Object> {
      private final SingletonComponentImpl component;
      private final int index;

      public SingletonProvider(SingletonComponentImpl component, int index) {
         this.component = component;
         this.index = index;
      }

      private Context context() {
         // Context comes from the module given to the component's constructor.
         return ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule);
      }

      private Application application() {
         // The Application, which AppRepository takes instead of a plain Context.
         return ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appModule);
      }

      @Override
      public Object get() {
         switch (index) {
            case 0: return new SaveFileService(context());
            case 1: return FirebaseAnalytics.getInstance(context());
            case 2: return new TenjinFragmentLifecycleObserver();
            case 3: return new PreferenceStore(context());
            case 4: return new MediaPlayerHelper(context());
            // For example, provider9.get() builds this with provider8.get(), which at index 6
            // creates the ApiService once; ReelsRepository in case 11 then gets that same
            // ApiService.
            case 5: return new FilterRepository(context(), (ApiService) component.provider8.get());
            // The base URL is read from AdConfig only once, when provider8 first builds the
            // client.
            case 6: return ApiService.Companion.create(AdConfig.INSTANCE.getBaseUrl());
            case 7: return new OkHttpClient();
            // provider7 gives the one shared OkHttpClient built by case 7.
            case 10: return new AppRepository(application(), (OkHttpClient) component.provider7.get());
            case 11: return new ReelsRepository(context(), (ApiService) component.provider8.get());
            // An index with no case fails fast, naming the index in the error.
            default: throw new AssertionError(index);
         }
      }
   }
}
