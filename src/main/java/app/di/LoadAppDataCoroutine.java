/*
 * Builds the app-open ad manager for the application inside a coroutine body. The start-up
 * coroutine launches it on the main dispatcher, unlike the sibling init tasks.
 */
package app.di;

import ads.AppOpenAdManager;

import com.example.timewarpscan.myapp.MyApplication;

import kotlinx.coroutines.CoroutineScope;
import app.coroutine.launch.CoroutineLauncher;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class LoadAppDataCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final MyApplication application;

   public LoadAppDataCoroutine(final MyApplication application, final Continuation continuation) {
      super(2, continuation);
      this.application = application;
   }

   @Override
   public final Continuation create(final Object value, final Continuation continuation) {
      // The scope argument is unused; only the application goes into the new instance.
      return new LoadAppDataCoroutine(this.application, continuation);
   }

   @Override
   public final Object invoke(final Object coroutineScope, final Object continuation) {
      // Makes a fresh instance for the call and runs its body right away with Unit.
      return ((LoadAppDataCoroutine)this.create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(final Object $result) {
      CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows a failed resume value before anything is built.
      ResultKt.throwOnFailure($result);
      // The reference is not kept, so any effect comes from the AppOpenAdManager constructor
      // itself.
      new AppOpenAdManager(this.application);

      return Unit.INSTANCE;
   }
}
