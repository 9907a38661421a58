/*
 * Runs per-launch preference work at start-up. It launches a preference init task through the
 * shared PreferenceStore and, when the store says so, a second task that records the launch time.
 * Both stores come from the application's lazy value.
 */
package app.di;

import com.example.timewarpscan.myapp.MyApplication;

import kotlinx.coroutines.CoroutineScope;
import app.prefs.PreferenceInitCoroutine;
import helpers.PreferenceStore;
import app.prefs.RecordLaunchTimeCoroutine;
import app.coroutine.launch.CoroutineLauncher;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SessionTrackingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final MyApplication application;

   public SessionTrackingCoroutine(final MyApplication application, final Continuation continuation) {
      super(2, continuation);
      this.application = application;
   }

   @Override
   public final Continuation create(final Object value, final Continuation continuation) {
      // The scope argument is unused; only the application goes into the copy.
      return new SessionTrackingCoroutine(this.application, continuation);
   }

   @Override
   public final Object invoke(final Object coroutineScope, final Object continuation) {
      // Makes a fresh instance per call and runs its body right away with Unit.
      return ((SessionTrackingCoroutine)this.create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(final Object $result) {
      CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows a failed resume value before any preference work starts.
      ResultKt.throwOnFailure($result);
      MyApplication application = this.application;
      PreferenceStore store = (PreferenceStore)application.lazyValue.getValue();
      // The store is passed where the other launches pass a coroutine scope, so the init task runs
      // against that store.
      CoroutineLauncher.launch(store, null, 0, new PreferenceInitCoroutine(store, null), 3);
      // A Kotlin Lazy returns the same value on every getValue, so all reads below see one store.
      kotlin.Lazy lazyStore = application.lazyValue;
      if (((PreferenceStore)lazyStore.getValue()).shouldRecordLaunchTime()) {
         PreferenceStore launchStore = (PreferenceStore)lazyStore.getValue();
         // The time is taken now, when this body runs, not when the child task runs; for example,
         // a read at 1000 ms is stored as 1000 even if the child starts later.
         long currentTimeMillis = System.currentTimeMillis();
         CoroutineLauncher.launch(launchStore, null, 0, new RecordLaunchTimeCoroutine(launchStore, currentTimeMillis, null), 3);
      }

      // Returns Unit whether or not the launch time was recorded.
      return Unit.INSTANCE;
   }
}
