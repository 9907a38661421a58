/*
 * A coroutine body that adds one to the store's app-open count and then finishes without ever
 * suspending. invoke builds a fresh copy through create and runs that copy at once, so each launch
 * works on its own instance. Only the store is shared between copies.
 */
package app.prefs;

import helpers.PreferenceStore;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Session start on the store's scope: counts this app open (read back as app_count). */
public final class PreferenceInitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final PreferenceStore store;

   public PreferenceInitCoroutine(final PreferenceStore store, final Continuation continuation) {
      super(2, continuation);
      this.store = store;
   }

   @Override
   public final Continuation create(final Object value, final Continuation continuation) {
      return new PreferenceInitCoroutine(this.store, continuation);
   }

   @Override
   public final Object invoke(final Object coroutineScope, final Object continuation) {
      return ((PreferenceInitCoroutine) this.create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(final Object $result) {
      // If the coroutine is resumed with a failed Result, throwOnFailure rethrows that failure, so
      // the count is not changed.
      ResultKt.throwOnFailure($result);
      this.store.incrementAppCount();
      return Unit.INSTANCE;
   }
}
