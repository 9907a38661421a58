/*
 * Replaces a waveform seek bar's spike data map and asks the view to redraw, as a coroutine body
 * that runs once without suspending. The map is assigned directly to the bar's field, so later
 * changes the caller makes to the same map are visible to the bar.
 */
package app.selvanix.tasks;

import kotlinx.coroutines.CoroutineScope;

import com.example.timewarpscan.ui.views.waveseekbar.WaveformSeekBar;

import java.util.HashMap;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class SetDataMapAndInvalidate extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * A raw HashMap, so its key and value types are not checked at this point.
     */
    public final HashMap map;
    public final WaveformSeekBar bar;

    public SetDataMapAndInvalidate(WaveformSeekBar v, HashMap value, Continuation cont) {
        super(2,cont);
        this.bar = v;
        this.map = value;
    }

    @Override
    public final Continuation create(Object value, Continuation cont) {
        return new SetDataMapAndInvalidate(this.bar, this.map, cont);
    }

    @Override
    public final Object invoke(Object value, Object cont) {
        return ((SetDataMapAndInvalidate) create((CoroutineScope) value, (Continuation) cont))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        Object result = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(value);
        // Assigned before invalidate so the redraw it schedules reads the new map.
        this.bar.spikesData = this.map;
        this.bar.invalidate();

        return Unit.INSTANCE;
    }
}
