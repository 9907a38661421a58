package app.di;

/**
 * Holds one object provider, created once per component instance.
 */
public final class ActivityRetainedComponentImpl implements v7.a_2,
        z7.a_2,
        z7.e_2, B7.a_2 {
   public final ActivityRetainedComponentImpl self;
   public final SingletonComponentImpl singletonComponent;
   public final C7.c_2 objectProvider;

   public ActivityRetainedComponentImpl(SingletonComponentImpl singletonComponentImpl) {
      this.self = this;
      this.singletonComponent = singletonComponentImpl;
      // Each component makes its own SimpleObjectProvider, so instances never share one.
      this.objectProvider = C7.a_2.a(new SimpleObjectProvider());
   }
}
