/*
 * Handles a touch move on a waveform seek bar, as a coroutine body that runs once and never
 * suspends. Progress follows the finger only after it has moved horizontally past the bar's touch
 * slop from the down position, and a click is performed on every run.
 */
package app.selvanix.tasks;

import kotlinx.coroutines.CoroutineScope;

import android.view.MotionEvent;

import com.example.timewarpscan.ui.views.waveseekbar.WaveformSeekBar;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class HandleTouchMove extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MotionEvent event;
    public final WaveformSeekBar bar;

    /**
     * create reuses this same event and bar for each new instance it builds.
     */
    public HandleTouchMove(MotionEvent v, WaveformSeekBar seekBar, Continuation cont) {
        super(2,cont);
        this.event = v;
        this.bar = seekBar;
    }

    @Override
    public final Continuation create(Object value, Continuation cont) {
        return new HandleTouchMove(this.event, this.bar, cont);
    }

    @Override
    public final Object invoke(Object value, Object cont) {
        return ((HandleTouchMove) create((CoroutineScope) value, (Continuation) cont))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        Object result = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(value);
        // Only update the progress when the touch moved further than the slop.
        if (Math.abs(this.event.getX() - this.bar.touchDownX) > this.bar.touchSlop) {
            this.bar.updateProgressFromEvent(this.event);
        }

        // Runs whether or not progress changed, so every move event handled here reports a click.
        this.bar.performClick();

        return Unit.INSTANCE;
    }
}
