/*
 * Runs Audience Network SDK initialization as a coroutine body, handing it the application. The
 * start-up coroutine launches it next to the other SDK init tasks.
 */
package app.di;

import com.example.timewarpscan.myapp.MyApplication;
import com.facebook.ads.AudienceNetworkAds;

import kotlinx.coroutines.CoroutineScope;
import app.coroutine.launch.CoroutineLauncher;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class AudienceNetworkInitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final MyApplication application;

   public AudienceNetworkInitCoroutine(final MyApplication application, final Continuation continuation) {
      super(2, continuation);
      this.application = application;
   }

   @Override
   public final Continuation create(final Object value, final Continuation continuation) {
      // The scope argument is not needed, so the copy keeps only the application and the new
      // continuation.
      return new AudienceNetworkInitCoroutine(this.application, continuation);
   }

   @Override
   public final Object invoke(final Object coroutineScope, final Object continuation) {
      // Builds a fresh instance for this call and runs its body at once with Unit as the resume
      // value.
      return ((AudienceNetworkInitCoroutine)this.create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(final Object $result) {
      CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows if the resume value carries a failure, before any SDK call is made.
      ResultKt.throwOnFailure($result);
      // Hands the application to AudienceNetworkAds.initialize. This coroutine returns Unit.INSTANCE
      // whatever that call does.
      AudienceNetworkAds.initialize(this.application);

      return Unit.INSTANCE;
   }
}
