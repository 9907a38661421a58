/*
 * Creates the Tenjin SDK instance for the application, stores it in a static field on
 * MyApplication, and sets its app store type. The start-up coroutine launches it last.
 */
package app.di;

import com.example.timewarpscan.myapp.MyApplication;
import com.tenjin.android.TenjinSDK;

import kotlinx.coroutines.CoroutineScope;
import app.coroutine.launch.CoroutineLauncher;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class TenjinInitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final MyApplication application;

   public TenjinInitCoroutine(final MyApplication application, final Continuation continuation) {
      super(2, continuation);
      this.application = application;
   }

   @Override
   public final Continuation create(final Object value, final Continuation continuation) {
      // The scope argument is unused; only the application goes into the copy.
      return new TenjinInitCoroutine(this.application, continuation);
   }

   @Override
   public final Object invoke(final Object coroutineScope, final Object continuation) {
      // Makes a fresh instance for the call and runs its body right away with Unit.
      return ((TenjinInitCoroutine)this.create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(final Object $result) {
      CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failed resume value is rethrown before the SDK is touched.
      ResultKt.throwOnFailure($result);
      String pendingUrl = MyApplication.pendingUrl;
      TenjinSDK tenjinSdk = TenjinSDK.getInstance(this.application, "YOUR_TENJIN_API_KEY");
      // The static field is set even when getInstance returns null, so readers must handle null.
      MyApplication.tenjinSdk = tenjinSdk;
      // setAppStore is called only on a non-null instance.
      if (tenjinSdk != null) {
         tenjinSdk.setAppStore(TenjinSDK.AppStoreType.googleplay);
      }

      return Unit.INSTANCE;
   }
}
