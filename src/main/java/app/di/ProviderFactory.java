package app.di;

/**
 * Holds one ScopedProvider for each index from 0 to 5. Field order differs from index order, but
 * each field is named after its index.
 */
public final class ProviderFactory implements y7.e_2, B7.a_2  {
   public final ScopedProvider provider0;
   public final ScopedProvider provider1;
   public final ScopedProvider provider3;

   public final ScopedProvider provider2;
   public final  ScopedProvider provider4;
   public final ScopedProvider provider5;
   public ProviderFactory(SingletonComponentImpl singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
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
}
