package app.di;

import O4.A0_2;

import app.builders.ViewModelComponentBuilder;
import app.core.SharedHolder;
import app.main.listeners.MainActivityInjector;

/**
 * Component tied to one singleton and one activity-retained component. Both are fixed at
 * construction and passed on to the factory builder below.
 */
public final class ViewModelComponentImpl implements MainActivityInjector, y7.a_2, z7.h_2, B7.a_2 {
   public final ViewModelComponentImpl self;
   public final SingletonComponentImpl singletonComponent;
   public final ActivityRetainedComponentImpl activityRetainedComponent;

   public ViewModelComponentImpl(SingletonComponentImpl singletonComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl) {
      this.self = this;

      this.singletonComponent = singletonComponentImpl;
      this.activityRetainedComponent = activityRetainedComponentImpl;
   }

   public final SharedHolder createViewModelFactory() {
   
      // This must match the six builder.b calls below. Change both together when adding or
      // removing an entry.
      int expectedSize = 6;
      C6.q_2.p(expectedSize, "expectedSize");
      O4.U_2 builder = new O4.U_2(expectedSize);
      builder.b("p3.m", true);
      builder.b("r3.q", true);
      builder.b("n3.H", true);
      builder.b("v3.i", true);
      builder.b("z3.w", true);
      builder.b("F3.a", true);
      A0_2 ads = builder.a();

      // The builder gets the same two parent components this instance holds.
      ViewModelComponentBuilder componentBuilder = new ViewModelComponentBuilder();
      componentBuilder.singletonComponent = this.singletonComponent;
      componentBuilder.activityRetainedComponent = this.activityRetainedComponent;
      return new SharedHolder( 25, new C7.b_2(ads), componentBuilder);
   }
}
