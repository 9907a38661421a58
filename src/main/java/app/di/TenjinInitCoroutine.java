package app.di;

import com.example.timewarpscan.myapp.MyApplication;
import com.tenjin.android.TenjinSDK;

import I8.D_2;
import l5.w0_2;

public final class TenjinInitCoroutine extends r8.i_2 implements y8.p_2 {
   public final MyApplication application;

   public TenjinInitCoroutine(final MyApplication application, final p8.e_2 continuation) {
      super(2, continuation);
      this.application = application;
   }

   @Override
   public final p8.e_2 create(final Object value, final p8.e_2 continuation) {
      return new TenjinInitCoroutine(this.application, continuation);
   }

   @Override
   public final Object invoke(final Object coroutineScope, final Object continuation) {
      return ((TenjinInitCoroutine)this.create((D_2) coroutineScope, (p8.e_2) continuation)).invokeSuspend(l8.w_2.a);
   }

   @Override
   public final Object invokeSuspend(final Object $result) {
      q8.a_2 coroutineSuspended = q8.a_2.COROUTINE_SUSPENDED;
      w0_2.X($result);
      String pendingUrl = MyApplication.pendingUrl;
      // The result is stored in the static field even when null. The app store is set only on a
      // non-null instance.
      TenjinSDK tenjinSdk = TenjinSDK.getInstance(this.application, "YOUR_TENJIN_API_KEY");
      MyApplication.tenjinSdk = tenjinSdk;
      if (tenjinSdk != null) {
         tenjinSdk.setAppStore(TenjinSDK.AppStoreType.googleplay);
      }

      return l8.w_2.a;
   }
}
