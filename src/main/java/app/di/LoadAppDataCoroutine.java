package app.di;

import ads.AppOpenAdManager;

import com.example.timewarpscan.myapp.MyApplication;

import I8.D_2;
import l5.w0_2;

public final class LoadAppDataCoroutine extends r8.i_2 implements y8.p_2 {
   public final MyApplication application;

   public LoadAppDataCoroutine(final MyApplication application, final p8.e_2 continuation) {
      super(2, continuation);
      this.application = application;
   }

   /**
    * Each call returns a new instance holding only the application, so runs never share state.
    */
   @Override
   public final p8.e_2 create(final Object value, final p8.e_2 continuation) {
      return new LoadAppDataCoroutine(this.application, continuation);
   }

   @Override
   public final Object invoke(final Object coroutineScope, final Object continuation) {
      return ((LoadAppDataCoroutine)this.create((D_2) coroutineScope, (p8.e_2) continuation)).invokeSuspend(l8.w_2.a);
   }

   @Override
   public final Object invokeSuspend(final Object $result) {
      q8.a_2 coroutineSuspended = q8.a_2.COROUTINE_SUSPENDED;
      w0_2.X($result);
      // The manager is not kept. Anything it does must happen inside its constructor.
      new AppOpenAdManager(this.application);

      return l8.w_2.a;
   }
}
