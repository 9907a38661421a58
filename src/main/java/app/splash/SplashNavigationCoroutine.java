/*
 * Coroutine body that runs only while the fragment is attached to an activity. It takes the
 * ConsentManager from the fragment's lazy holder and asks it for a consent update. The callback is
 * a CallbackDispatcher built from 1, this coroutine's scope, the fragment and the activity. It
 * finishes in one invokeSuspend call, and any thrown error is logged under "Logger" instead of
 * propagating.
 */
package app.splash;

import kotlin.ResultKt;
import logging.ErrorLogger;

import kotlinx.coroutines.CoroutineScope;

import androidx.fragment.app.FragmentActivity;

import com.example.timewarpscan.ui.splash.SplashFragment;

import app.coroutine.launch.CoroutineLauncher;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import app.callback.CallbackDispatcher;

import ads.ConsentManager;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SplashNavigationCoroutine
    extends SuspendLambda
    implements Function2<Object, Object, Object> {

    public final SplashFragment fragment;
    /**
     * Set by create from the first invoke argument, then read as the CoroutineScope handed to the
     * dispatcher.
     */
    public Object scope;

    public SplashNavigationCoroutine(SplashFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SplashNavigationCoroutine inner = new SplashNavigationCoroutine(fragment, continuation);
        inner.scope = obj;
        return inner;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SplashNavigationCoroutine) create(
            (CoroutineScope) scope,
            (Continuation) continuation
        )).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        CoroutineScope self = (CoroutineScope) scope;
        SplashFragment fragment = this.fragment;
        try {
            FragmentActivity activity = fragment.getActivity();
            // getActivity is null once the fragment is detached; then nothing is requested and
            // Unit is returned.
            if (activity != null) {
                // getValue creates the manager on first access and returns the same instance
                // afterwards.
                ConsentManager mgr = (ConsentManager) fragment.consentManagerLazy.getValue();
                CallbackDispatcher cb =
                    new CallbackDispatcher(1, self, fragment, activity);
                mgr.requestConsentUpdate(activity, cb);
            }
            return Unit.INSTANCE;
        } catch (Throwable t) {
            ErrorLogger.logError(t, "Logger");
            return Unit.INSTANCE;
        }
    }
}
