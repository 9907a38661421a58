package app.selvanix.tasks;

import I8.D_2;

import com.example.timewarpscan.ui.views.waveseekbar.WaveformSeekBar;

import java.util.HashMap;

import l5.w0_2;

import l8.w_2;

import app.coroutine.context.e_2;

import q8.a_2;

import r8.i_2;

import y8.p_2;

/**
 * Coroutine body that swaps the bar's spike data map and requests a redraw. The map is stored by
 * reference, so later changes to it show up on the next draw.
 */
public final class SetDataMapAndInvalidate extends i_2 implements p_2 {

    public final HashMap map;
    public final WaveformSeekBar bar;

    public SetDataMapAndInvalidate(WaveformSeekBar v, HashMap value, e_2 cont) {
        super(2,cont);
        this.bar = v;
        this.map = value;
    }

    @Override
    public final e_2 create(Object value, e_2 cont) {
        return new SetDataMapAndInvalidate(this.bar, this.map, cont);
    }

    @Override
    public final Object invoke(Object value, Object cont) {
        return ((SetDataMapAndInvalidate) create((D_2) value, (e_2) cont))
                .invokeSuspend(w_2.a);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        Object result = a_2.COROUTINE_SUSPENDED;

        w0_2.X(value);
        // Assigned before invalidate() so the requested draw reads the new map.
        this.bar.spikesData = this.map;
        this.bar.invalidate();

        return w_2.a;
    }
}
