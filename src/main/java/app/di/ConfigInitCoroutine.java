/*
 * Initializes Firebase for the application inside a coroutine body. The start-up coroutine
 * launches it first, before Remote Config reads its defaults.
 */
package app.di;

import com.example.timewarpscan.myapp.MyApplication;

import kotlinx.coroutines.CoroutineScope;
import com.google.firebase.FirebaseApp;
import app.coroutine.launch.CoroutineLauncher;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ConfigInitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final MyApplication application;

   public ConfigInitCoroutine(final MyApplication application, final Continuation continuation) {
      super(2, continuation);
      this.application = application;
   }

   @Override
   public final Continuation create(final Object value, final Continuation continuation) {
      // The scope argument is unused, so the copy carries only the application and the
      // continuation.
      return new ConfigInitCoroutine(this.application, continuation);
   }

   @Override
   public final Object invoke(final Object coroutineScope, final Object continuation) {
      // Makes a fresh instance per call and runs its body right away with Unit as the resume
      // value.
      return ((ConfigInitCoroutine)this.create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(final Object $result) {
      CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failed resume value is rethrown here, so Firebase is never initialized from a failed
      // state.
      ResultKt.throwOnFailure($result);
      // The result of FirebaseApp.initializeApp is returned directly, unlike the sibling
      // coroutines, which always return Unit.INSTANCE.
      return FirebaseApp.initializeApp(this.application);
   }
}
