/*
 * Gives a waveform seek bar a new sample array, requests a redraw, and recomputes the bar's
 * largest sample, all in one coroutine body that never suspends. The maximum is read back from the
 * bar's samples field rather than from the captured array. It falls back to zero when there is no
 * value to measure.
 */
package app.selvanix.tasks;

import kotlinx.coroutines.CoroutineScope;

import com.example.timewarpscan.ui.views.waveseekbar.WaveformSeekBar;

import kotlin.collections.ArraysKt;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class SetIntArrayAndUpdateMax extends SuspendLambda implements Function2<Object, Object, Object> {

    public final WaveformSeekBar bar;
    public final int[] values;

    public SetIntArrayAndUpdateMax(WaveformSeekBar v, int[] value, Continuation cont) {
        super(2,cont);
        this.bar = v;
        this.values = value;
    }

    @Override
    public final Continuation create(Object value, Continuation cont) {
        return new SetIntArrayAndUpdateMax(this.bar, this.values, cont);
    }

    @Override
    public final Object invoke(Object value, Object cont) {
        return ((SetIntArrayAndUpdateMax) create((CoroutineScope) value, (Continuation) cont))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        Object result = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(value);
        // The array is assigned directly, not copied, so later writes into it by the caller change
        // the bar's samples.
        this.bar.samples = this.values;
        // invalidate only schedules a later draw; maxSample is updated after this call.
        this.bar.invalidate();
        int maxOrZero;
        int maxSample;
        Integer max;
        int[] samples = this.bar.samples;
        if (samples != null) {
            int[] sampleArray = samples;
            // maxOrNull returns null for an empty array, so a null array and an empty array both
            // end with maxSample 0.
            max = ArraysKt.maxOrNull(sampleArray);
        } else {
            max = null;
        }

        if (max != null) {
            maxOrZero = max;
        } else {
            maxOrZero = 0;
        }

        maxSample = maxOrZero;
        // Example: samples {3, -2, 9} give 9, {-5, -1} give -1 because negatives are kept, and {}
        // or null give 0.
        this.bar.maxSample = maxSample;

        return Unit.INSTANCE;
    }
}
