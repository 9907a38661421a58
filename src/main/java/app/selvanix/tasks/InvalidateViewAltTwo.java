/*
 * Asks a waveform seek bar to redraw, as a single-step coroutine body that never suspends and has
 * no effect beyond the invalidate call.
 */
package app.selvanix.tasks;

import kotlinx.coroutines.CoroutineScope;

import com.example.timewarpscan.ui.views.waveseekbar.WaveformSeekBar;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class InvalidateViewAltTwo extends SuspendLambda implements Function2<Object, Object, Object> {

    public final WaveformSeekBar bar;

    /**
     * The same bar is handed to every instance that create builds.
     */
    public InvalidateViewAltTwo(WaveformSeekBar v, Continuation cont) {
        super(2,cont);
        this.bar = v;
    }

    @Override
    public final Continuation create(Object value, Continuation cont) {
        return new InvalidateViewAltTwo(this.bar, cont);
    }

    @Override
    public final Object invoke(Object value, Object cont) {
        // Runs a fresh instance at once. The first argument must be a CoroutineScope or the cast throws.
        return ((InvalidateViewAltTwo) create((CoroutineScope) value, (Continuation) cont))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        Object result = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(value);
        // invalidate only queues a redraw for a later pass, and Android expects it on the UI
        // thread; the view is not drawn during this call.
        this.bar.invalidate();

        return Unit.INSTANCE;
    }
}
