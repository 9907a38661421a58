package app.splash;

import logging.ErrorLogger;

import coroutines.CoroutineScope;

import androidx.fragment.app.FragmentActivity;

import com.example.timewarpscan.ui.splash.SplashFragment;

import base.CoroutineLauncher;

import units.KotlinUnit;

import functions.Function2;

import app.callback.CallbackDispatcher;

import ads.ConsentManager;

import continuations.Continuation;

import lambdas.SuspendLambda;

import intrinsics.CoroutineSingletons;

/**
 * Coroutine body that asks the consent manager for an update and hands the scope, fragment and
 * activity to CallbackDispatcher.
 */
public final class SplashNavigationCoroutine
    extends SuspendLambda
    implements Function2 {

    public final SplashFragment fragment;
    public Object scope;

    public SplashNavigationCoroutine(SplashFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SplashNavigationCoroutine inner = new SplashNavigationCoroutine(fragment, continuation);
        // The scope is kept on the new instance because invokeSuspend receives only Unit.
        inner.scope = obj;
        return inner;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SplashNavigationCoroutine) create(
            (CoroutineScope) scope,
            (Continuation) continuation
        )).invokeSuspend(KotlinUnit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineLauncher.throwOnFailure(obj);
        CoroutineScope self = (CoroutineScope) scope;
        SplashFragment fragment = this.fragment;
        try {
            FragmentActivity activity = fragment.getActivity();
            // A detached fragment has no activity, so the request is skipped silently.
            if (activity != null) {
                ConsentManager mgr = (ConsentManager) fragment.consentManagerLazy.getValue();
                CallbackDispatcher cb =
                    new CallbackDispatcher(1, self, fragment, activity);
                mgr.requestConsentUpdate(activity, cb);
            }
            return KotlinUnit.INSTANCE;
        } catch (Throwable t) {
            ErrorLogger.logError(t, "Logger");
            return KotlinUnit.INSTANCE;
        }
    }
}
