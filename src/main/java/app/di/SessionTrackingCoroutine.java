package app.di;

import com.example.timewarpscan.myapp.MyApplication;

import I8.D_2;
import app.prefs.PreferenceInitCoroutine;
import helpers.PreferenceStore;
import app.prefs.RecordLaunchTimeCoroutine;
import l5.w0_2;

public final class SessionTrackingCoroutine extends r8.i_2 implements y8.p_2 {
   public final MyApplication application;

   public SessionTrackingCoroutine(final MyApplication application, final p8.e_2 continuation) {
      super(2, continuation);
      this.application = application;
   }

   @Override
   public final p8.e_2 create(final Object value, final p8.e_2 continuation) {
      return new SessionTrackingCoroutine(this.application, continuation);
   }

   @Override
   public final Object invoke(final Object coroutineScope, final Object continuation) {
      return ((SessionTrackingCoroutine)this.create((D_2) coroutineScope, (p8.e_2) continuation)).invokeSuspend(l8.w_2.a);
   }

   @Override
   public final Object invokeSuspend(final Object $result) {
      q8.a_2 coroutineSuspended = q8.a_2.COROUTINE_SUSPENDED;
      w0_2.X($result);
      MyApplication application = this.application;
      PreferenceStore store = (PreferenceStore)application.lazyValue.getValue();
      // Both calls pass the store, not this coroutine's scope, as the first argument of w0_2.I.
      w0_2.I(store, null, 0, new PreferenceInitCoroutine(store, null), 3);
      l8.l_2 lazyStore = application.lazyValue;
      // Nothing here waits for the init task before this check. The time is captured at the check
      // and passed in, so the recorded value is when the check ran.
      if (((PreferenceStore)lazyStore.getValue()).shouldRecordLaunchTime()) {
         PreferenceStore launchStore = (PreferenceStore)lazyStore.getValue();
         long currentTimeMillis = System.currentTimeMillis();
         w0_2.I(launchStore, null, 0, new RecordLaunchTimeCoroutine(launchStore, currentTimeMillis, null), 3);
      }

      return l8.w_2.a;
   }
}
