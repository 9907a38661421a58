package app.di;

import A0.C_2;

import com.example.timewarpscan.myapp.MyApplication;

import I8.D_2;
import l5.w0_2;

public final class AppInitCoroutine extends r8.i_2 implements y8.p_2 {
   public final MyApplication application;
   /**
    * Set only by create. invokeSuspend reads it, so an instance not made through create sees null
    * here.
    */
   public Object scope;

   public AppInitCoroutine(final MyApplication application, final p8.e_2 continuation) {
      super(2, continuation);
      this.application = application;
   }

   @Override
   public final p8.e_2 create(final Object scope, final p8.e_2 continuation) {
      AppInitCoroutine coroutine = new AppInitCoroutine(this.application, continuation);
      coroutine.scope = scope;
      return coroutine;
   }

   @Override
   public final Object invoke(final Object coroutineScope, final Object continuation) {
      return ((AppInitCoroutine)this.create((D_2) coroutineScope, (p8.e_2) continuation)).invokeSuspend(l8.w_2.a);
   }

   @Override
   public final Object invokeSuspend(final Object $result) {
      q8.a_2 coroutineSuspended = q8.a_2.COROUTINE_SUSPENDED;
      w0_2.X($result);
      D_2 coroutineScope = (D_2)this.scope;
      MyApplication application = this.application;

      // The six tasks are handed over in this order, with Tenjin last. A throwable from any call
      // skips the rest and goes to C_2.s instead of propagating.
      try {
         w0_2.I(coroutineScope, null, 0, new AppDataStartupCoroutine(application, null), 3);
         w0_2.I(coroutineScope, null, 0, new FileCheckStartupCoroutine(application, null), 3);
         w0_2.I(coroutineScope, null, 0, new AudienceNetworkStartupCoroutine(application, null), 3);
         w0_2.I(coroutineScope, null, 0, new MobileAdsStartupCoroutine(application, null), 3);
         w0_2.I(coroutineScope, null, 0, new SessionStartupCoroutine(application, null), 3);
          

         w0_2.I(coroutineScope, null, 0, new TenjinInitCoroutine(application, null), 3);
      } catch (Throwable throwable) {
         C_2.s(throwable, "Logger");
      }

      return l8.w_2.a;
   }
}
