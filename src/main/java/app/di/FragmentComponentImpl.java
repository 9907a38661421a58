/*
 * Fragment-level component, built by ViewModelComponentImpl.fragmentComponentBuilder for each
 * fragment. It keeps the singleton component and the activity component that built it. The inject
 * methods copy app-wide objects from the singleton component's providers into fragment fields, and
 * getHiltInternalFactoryFactory hands view-model factory creation to the activity component. It
 * implements the injector interfaces of many screens.
 */
package app.di;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

import com.example.timewarpscan.ui.shader_new.MyFiltersFragment;
import com.example.timewarpscan.ui.shader_new.MyFiltersFragment_GeneratedInjector;

public final class FragmentComponentImpl implements
        app.main.listeners.MainFragmentInjector,
        app.ui.prompts.PromptFragmentInjector,
        app.ui.prompts.PromptDialogInjector,
        app.ui.prompts.PromptSheetInjector,
        app.ui.prompts.PromptListInjector,
        app.ui.listeners.ImageFragmentInjector,
        app.video.feed.VideoFeedFragmentInjector,
        app.filters.FilterFragmentInjector,
        app.imageviewer.ui.ImageViewerFragmentInjector,
        app.language.LanguageFragmentInjector,
        ui.ads.OnboardingComponentEntryPoint,
        ui.ads.ResultComponentEntryPoint,
        ui.ads.AdFragmentInjector,
        ui.ads.IntroComponentEntryPoint,
        app.premium.PremiumFragmentInjector,
        app.premium.PremiumOfferFragmentInjector,
        app.premium.PremiumPlansFragmentInjector,
        app.premium.PremiumDialogInjector,
        app.premium.PremiumSheetInjector,
        app.premium.PremiumDetailsFragmentInjector,
        app.preview.coroutines.PreviewFragmentInjector,
        app.preview.coroutines.PreviewDialogInjector,
        app.preview.coroutines.PreviewSheetInjector,
        app.preview.coroutines.PreviewEditFragmentInjector,
        app.preview.coroutines.PreviewShareFragmentInjector,
        app.preview.coroutines.PreviewResultFragmentInjector,
        app.savedimages.ui.SaveFileFragmentComponent,
        app.screens.ScreenFragmentInjector,
        MyFiltersFragment_GeneratedInjector,
        app.splash.SplashFragmentInjector,
        app.trending.TrendingFragmentInjector,
        app.ui.prompts.SuggestionDialogInjector,
        FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {
   // Source of every injected field; its providers are DoubleCheck-wrapped, so all fragments get
   // the same instances.
   public final SingletonComponentImpl singletonComponent;
   /** The singleton component under the name the premium screens read. */
   public final SingletonComponentImpl singletonCImpl;
   // The activity component that built this fragment component; used only for the view-model
   // factory.
   public final ViewModelComponentImpl viewModelComponent;

   public FragmentComponentImpl(SingletonComponentImpl singletonComponentImpl, ViewModelComponentImpl viewModelComponentImpl) {
      this.singletonComponent = singletonComponentImpl;
      // Both singleton fields refer to the same instance, so reading either gives the same
      // providers.
      this.singletonCImpl = singletonComponentImpl;
      this.viewModelComponent = viewModelComponentImpl;
   }

   @Override
   public final void injectMyFiltersFragment(MyFiltersFragment myFiltersFragment) {}

   @Override
   public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Each call builds a new factory whose key set is the six view-model classes listed in
      // ViewModelComponentImpl.
      return viewModelComponent.createViewModelFactory();
   }

   // The suggestion sheet's PreferenceStore comes from the singleton component (provider3).
   @Override
   public final void injectSuggestionDialogFragment(app.ui.prompts.SuggestionDialogFragment fragment) {
      // Because provider3 is cached by DoubleCheck, this is the same PreferenceStore every other
      // screen receives.
      fragment.sp = (helpers.PreferenceStore) this.singletonComponent.provider3.get();
   }

   // The gallery's connectivity observer comes from the singleton component (provider0).
   @Override
   public final void injectSaveFileFragment(com.example.timewarpscan.ui.savedImages.SaveFileFragment fragment) {
      // provider0 builds a SaveFileService once; the cast matches what SingletonProvider index 0
      // returns.
      fragment.connectivityObserver = (data.SaveFileService) this.singletonComponent.provider0.get();
   }

   // The viewer has no injected fields: it builds its PreferenceStore in onCreateView.
   @Override
   public final void injectImageViewerFragment(com.example.timewarpscan.ui.imageView.ImageViewerFragment fragment) {}

   // The feedback screen has no injected fields.
   @Override
   public final void injectFeedbackFragment(com.example.timewarpscan.ui.feedback.FeedbackFragment fragment) {}
}
