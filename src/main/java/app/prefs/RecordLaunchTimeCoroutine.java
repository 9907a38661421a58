/*
 * A coroutine body that passes a time already captured by the caller to the store's
 * recordLaunchTime and finishes without suspending. invoke builds a fresh copy through create and
 * runs that copy at once; the copy holds the same store and the same time value.
 */
package app.prefs;

import helpers.PreferenceStore;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Stores the first-launch time the caller captured; the day number counts from it. */
public final class RecordLaunchTimeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final PreferenceStore store;
   public final long time;

   public RecordLaunchTimeCoroutine(final PreferenceStore store, final long time, final Continuation continuation) {
      super(2, continuation);
      this.store = store;
      this.time = time;
   }

   @Override
   public final Continuation create(final Object value, final Continuation continuation) {
      // The captured time is carried over unchanged, so every copy records the same moment the
      // caller chose.
      return new RecordLaunchTimeCoroutine(this.store, this.time, continuation);
   }

   @Override
   public final Object invoke(final Object coroutineScope, final Object continuation) {
      return ((RecordLaunchTimeCoroutine) this.create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(final Object $result) {
      // If the coroutine is resumed with a failed Result, throwOnFailure rethrows that failure
      // before anything is stored.
      ResultKt.throwOnFailure($result);
      this.store.recordLaunchTime(this.time);
      return Unit.INSTANCE;
   }
}
