package app.billing2;

import app.coroutine.CoroutineScope;

import app.billing.AnalyticsHelper;

import android.content.Context;

import app.coroutine.result.CoroutineLauncher;

import app.kotlin.KotlinUnit;

import app.coroutine.jvm.SuspendLambda;

import app.functions.Function2;

import app.coroutine.context.Continuation2;

import app.coroutine.intrinsics.CoroutineSingletons;

import app.config.AdConfig;

/**
 * Coroutine body that starts the billing connection with the configured products.
 */
public final class BillingStarter extends SuspendLambda implements Function2 {
    public final Context context;

    /**
     * The 2 is the arity passed to SuspendLambda, matching the two arguments (scope, continuation)
     * that invoke receives.
     */
    public BillingStarter(Context context, Continuation2 continuation) {
        super(2, continuation);
        this.context=context;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new BillingStarter(context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invocation runs a fresh instance built by create. The body never suspends, so Unit
        // is returned directly.
        BillingStarter starter = (BillingStarter) create((CoroutineScope) obj, (Continuation2) obj2);
        KotlinUnit kotlinUnit = KotlinUnit.INSTANCE;
        starter.invokeSuspend(kotlinUnit);
        return kotlinUnit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineLauncher.throwOnFailure(obj);
        // A new AnalyticsHelper is built on every run. It connects with whatever product list
        // AdConfig returns at that moment.
        AnalyticsHelper client = new AnalyticsHelper(context);
        client.startConnection(AdConfig.getProducts());
        return KotlinUnit.INSTANCE;
    }
}
