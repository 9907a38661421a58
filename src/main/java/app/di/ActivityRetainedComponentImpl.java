/*
 * Holds the retained scope that sits between the singleton component and each activity component.
 * The constructor keeps the singleton component and wraps a SimpleObjectProvider in DoubleCheck,
 * so getActivityRetainedLifecycle returns the same RetainedLifecycleImpl on every call for this
 * instance. activityComponentBuilder hands out a builder that ignores the activity and builds a
 * ViewModelComponentImpl over both parents.
 */
package app.di;

import android.app.Activity;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ActivityRetainedComponentImpl implements ActivityRetainedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
   /**
    * Points at this instance so the anonymous builder below can pass this component on.
    */
   public final ActivityRetainedComponentImpl self;
   public final SingletonComponentImpl singletonComponent;
   public final Provider objectProvider;

   public ActivityRetainedComponentImpl(SingletonComponentImpl singletonComponentImpl) {
      this.self = this;
      this.singletonComponent = singletonComponentImpl;
      // SimpleObjectProvider builds a new RetainedLifecycleImpl on each get; DoubleCheck caches
      // the first one, so there is one lifecycle per component.
      this.objectProvider = DoubleCheck.provider(new SimpleObjectProvider());
   }

   @Override
   public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return (ActivityRetainedLifecycle) objectProvider.get();
   }

   /** Builds the activity component (ViewModelComponentImpl) for one activity. */
   @Override
   public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityComponentBuilder() {
         @Override
         public ActivityComponentBuilder activity(Activity activity) {
            // The activity is dropped; build does not depend on it.
            return this;
         }

         @Override
         public ActivityComponent build() {
            // Each build makes a fresh activity component that shares this retained component and
            // the singleton.
            return new ViewModelComponentImpl(singletonComponent, self);
         }
      };
   }
}
