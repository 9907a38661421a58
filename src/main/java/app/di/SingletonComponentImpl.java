package app.di;

/**
 * Every SingletonProvider gets this instance, so providers that need another binding reach it
 * through the fields below.
 */
public final class SingletonComponentImpl implements ApplicationInjector, w7.a_2, z7.c_2, B7.a_2 {
   
   public final SingletonComponentImpl self = this;

   public final A7.a_2 appModule;
   
   public final C7.c_2 provider0;
   public final C7.c_2 provider1;
   public final C7.c_2 provider2;
   public final C7.c_2 provider3;
   public final C7.c_2 provider4;
   public final C7.c_2 provider5;
   public final C7.c_2 provider6;
   public final C7.c_2 provider7;
   public final C7.c_2 provider8;
   public final C7.c_2 provider9;
   public final C7.c_2 provider10;
   public final C7.c_2 provider11;

    // Constructor
   public SingletonComponentImpl(A7.a_2 appModule) {
      // Assign appModule
     

     this.appModule = appModule;

      // Create all 12 providers
      this.provider0 = C7.a_2.a(new SingletonProvider(this, 0));
      this.provider1 = C7.a_2.a(new SingletonProvider(this, 1));
      this.provider2 = C7.a_2.a(new SingletonProvider(this, 2));
      this.provider3 = C7.a_2.a(new SingletonProvider(this, 3));
      this.provider4 = C7.a_2.a(new SingletonProvider(this, 4));

      // Fields 5 to 9 take indexes 8, 9, 7, 6 and 5, so a field's number is not its index. For
      // example, ScopedProvider casts provider9, which has index 5, to FilterRepository.
      this.provider5 = C7.a_2.a(new SingletonProvider(this, 8));
      this.provider6 = C7.a_2.a(new SingletonProvider(this, 9));
      this.provider7 = C7.a_2.a(new SingletonProvider(this, 7));
      this.provider8 =C7. a_2.a(new SingletonProvider(this, 6));
      this.provider9 = C7.a_2.a(new SingletonProvider(this, 5));
      this.provider10 = C7.a_2.a(new SingletonProvider(this, 10));
      this.provider11 = C7.a_2.a(new SingletonProvider(this, 11));

   }
   
}
