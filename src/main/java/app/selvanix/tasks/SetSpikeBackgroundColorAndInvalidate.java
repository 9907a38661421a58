/*
 * Sets the background color of a waveform seek bar's spikes and requests a redraw, as a coroutine
 * body that runs once and never suspends. The int is stored as given, with no range check.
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

public final class SetSpikeBackgroundColorAndInvalidate extends SuspendLambda implements Function2<Object, Object, Object> {

    public final WaveformSeekBar bar;
    /**
     * The color int that create copies into each new instance.
     */
    public final int value;

    public SetSpikeBackgroundColorAndInvalidate(WaveformSeekBar v, int value, Continuation cont) {
        super(2,cont);
        this.bar = v;
        this.value = value;
    }

    @Override
    public final Continuation create(Object value, Continuation cont) {
        return new SetSpikeBackgroundColorAndInvalidate(this.bar, this.value, cont);
    }

    @Override
    public final Object invoke(Object value, Object cont) {
        return ((SetSpikeBackgroundColorAndInvalidate) create((CoroutineScope) value, (Continuation) cont))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        Object result = CoroutineSingletons.COROUTINE_SUSPENDED;

        // invoke supplies Unit, so throwOnFailure throws only when resumed with a failed Result.
        ResultKt.throwOnFailure(value);
        // Set before invalidate so the scheduled redraw uses the new background color.
        this.bar.spikeBackgroundColor = this.value;
        this.bar.invalidate();

        return Unit.INSTANCE;
    }
}
