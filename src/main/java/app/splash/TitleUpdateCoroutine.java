package app.splash;

import com.example.timewarpscan.ui.splash.SplashFragment;

import base.CoroutineLauncher;

import units.KotlinUnit;

import functions.Function2;

import continuations.Continuation;

import lambdas.SuspendLambda;

import intrinsics.CoroutineSingletons;

/**
 * Collector body that writes each emitted string into the title text view.
 */
public final class TitleUpdateCoroutine
    extends SuspendLambda
    implements Function2 {

    public final SplashFragment fragment;
    public Object value;

    public TitleUpdateCoroutine(SplashFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        TitleUpdateCoroutine inner = new TitleUpdateCoroutine(fragment, continuation);
        // The emitted value is kept on the new instance because invokeSuspend receives only Unit.
        inner.value = value;
        return inner;
    }

    @Override
    public final Object invoke(Object text, Object continuation) {
        return ((TitleUpdateCoroutine) create(
            (String) text,
            (Continuation) continuation
        )).invokeSuspend(KotlinUnit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineLauncher.throwOnFailure(obj);
        // The value must be a String. Unlike the other splash coroutines, nothing catches failures
        // here.
        String text = (String) value;
        this.fragment.getBinding().titleText.setText(text);
        return KotlinUnit.INSTANCE;
    }
}
