package app.di;

import com.example.timewarpscan.myapp.MyApplication;

import I8.D_2;
import l5.w0_2;

public final class ConfigInitCoroutine extends r8.i_2 implements y8.p_2 {
   public final MyApplication application;

   public ConfigInitCoroutine(final MyApplication application, final p8.e_2 continuation) {
      super(2, continuation);
      this.application = application;
   }

   @Override
   public final p8.e_2 create(final Object value, final p8.e_2 continuation) {
      return new ConfigInitCoroutine(this.application, continuation);
   }

   @Override
   public final Object invoke(final Object coroutineScope, final Object continuation) {
      return ((ConfigInitCoroutine)this.create((D_2) coroutineScope, (p8.e_2) continuation)).invokeSuspend(l8.w_2.a);
   }

   @Override
   public final Object invokeSuspend(final Object $result) {
      q8.a_2 coroutineSuspended = q8.a_2.COROUTINE_SUSPENDED;
      w0_2.X($result);
      // The result of V4.g_2.f is returned directly, unlike the sibling coroutines, which always
      // return l8.w_2.a.
      return V4.g_2.f(this.application);
   }
}
