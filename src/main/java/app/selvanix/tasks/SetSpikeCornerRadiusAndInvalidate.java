/*
 * Sets the corner radius of a waveform seek bar's spikes and requests a redraw, as a coroutine
 * body that runs once and never suspends. The float is stored unchanged, so negative or NaN values
 * are not filtered here.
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

public final class SetSpikeCornerRadiusAndInvalidate extends SuspendLambda implements Function2<Object, Object, Object> {

    public final WaveformSeekBar bar;
    /**
     * The radius that create copies into each new instance.
     */
    public final float value;

    public SetSpikeCornerRadiusAndInvalidate(WaveformSeekBar v, float value, Continuation cont) {
        super(2,cont);
        this.bar = v;
        this.value = value;
    }

    @Override
    public final Continuation create(Object value, Continuation cont) {
        return new SetSpikeCornerRadiusAndInvalidate(this.bar, this.value, cont);
    }

    @Override
    public final Object invoke(Object value, Object cont) {
        return ((SetSpikeCornerRadiusAndInvalidate) create((CoroutineScope) value, (Continuation) cont))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        Object result = CoroutineSingletons.COROUTINE_SUSPENDED;

        // Throws only for a failed Result; invoke always passes Unit.
        ResultKt.throwOnFailure(value);
        // Stored before invalidate so the scheduled redraw uses the new radius.
        this.bar.spikeCornerRadius = this.value;
        this.bar.invalidate();

        return Unit.INSTANCE;
    }
}
