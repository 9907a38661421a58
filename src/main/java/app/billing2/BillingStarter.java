/*
 * Runs as a Kotlin coroutine body that builds an AnalyticsHelper from the stored context and
 * starts its connection with the products from AdConfig. create makes a fresh instance for each
 * continuation, carrying the same context. invoke creates that instance and runs its body at once,
 * returning Unit.
 */
package app.billing2;

import kotlinx.coroutines.CoroutineScope;

import app.billing.AnalyticsHelper;

import android.content.Context;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.config.AdConfig;

/**
 * Coroutine body that starts the billing connection with the configured products.
 */
public final class BillingStarter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;

    public BillingStarter(Context context, Continuation continuation) {
        super(2, continuation);
        this.context=context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BillingStarter(context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        BillingStarter starter = (BillingStarter) create((CoroutineScope) obj, (Continuation) obj2);
        Unit kotlinUnit = Unit.INSTANCE;
        // The body never suspends, so its result is dropped and Unit is returned directly.
        starter.invokeSuspend(kotlinUnit);
        return kotlinUnit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resume value carries a failure, it is rethrown here before any billing work
        // starts.
        ResultKt.throwOnFailure(obj);
        AnalyticsHelper client = new AnalyticsHelper(context);
        client.startConnection(AdConfig.getProducts());
        return Unit.INSTANCE;
    }
}
