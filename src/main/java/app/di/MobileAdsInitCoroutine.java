/*
 * Initializes the Google Mobile Ads SDK with the application inside a coroutine body, launched by
 * the start-up coroutine next to the other SDK init tasks.
 */
package app.di;

import com.example.timewarpscan.myapp.MyApplication;
import com.google.android.gms.ads.MobileAds;

import kotlinx.coroutines.CoroutineScope;
import app.coroutine.launch.CoroutineLauncher;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class MobileAdsInitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final MyApplication application;

   public MobileAdsInitCoroutine(final MyApplication application, final Continuation continuation) {
      super(2, continuation);
      this.application = application;
   }

   @Override
   public final Continuation create(final Object value, final Continuation continuation) {
      // The scope argument is not needed, so the copy carries only the application and
      // continuation.
      return new MobileAdsInitCoroutine(this.application, continuation);
   }

   @Override
   public final Object invoke(final Object coroutineScope, final Object continuation) {
      // Builds a fresh instance for this call and runs its body immediately with Unit as the
      // resume value.
      return ((MobileAdsInitCoroutine)this.create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(final Object $result) {
      CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failed resume value is rethrown here, before the SDK is touched.
      ResultKt.throwOnFailure($result);
      // Hands the application to MobileAds.initialize and returns Unit.INSTANCE on every path.
      MobileAds.initialize(this.application);

      return Unit.INSTANCE;
   }
}
