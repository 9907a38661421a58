/*
 * Coroutine body that receives a String and writes it to the fragment's title text view. Each
 * invoke creates a fresh instance through create and runs it straight through.
 */
package app.splash;

import kotlin.ResultKt;
import com.example.timewarpscan.ui.splash.SplashFragment;

import app.coroutine.launch.CoroutineLauncher;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class TitleUpdateCoroutine
    extends SuspendLambda
    implements Function2<Object, Object, Object> {

    public final SplashFragment fragment;
    /**
     * Holds the text passed to invoke; invokeSuspend casts it back to String.
     */
    public Object value;

    public TitleUpdateCoroutine(SplashFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        TitleUpdateCoroutine inner = new TitleUpdateCoroutine(fragment, continuation);
        inner.value = value;
        return inner;
    }

    @Override
    public final Object invoke(Object text, Object continuation) {
        // The first argument is cast to String, so any other type throws ClassCastException before
        // the view is touched.
        return ((TitleUpdateCoroutine) create(
            (String) text,
            (Continuation) continuation
        )).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // A null value reaches setText unchanged.
        String text = (String) value;
        this.fragment.getCore_ad_views().getTitleText().setText(text);
        return Unit.INSTANCE;
    }
}
