package app.selvanix.tasks;

import I8.D_2;

import com.example.timewarpscan.ui.views.waveseekbar.WaveformSeekBar;

import l5.w0_2;

import l8.w_2;

import app.coroutine.context.e_2;

import q8.a_2;

import r8.i_2;

import y8.p_2;

/**
 * Coroutine body that sets the gap between spikes and asks for a redraw. The float is stored with
 * no clamping.
 */
public final class SetSpikeGapAndInvalidate extends i_2 implements p_2 {

    public final WaveformSeekBar bar;
    public final float value;

    public SetSpikeGapAndInvalidate(WaveformSeekBar v, float value, e_2 cont) {
        super(2,cont);
        this.bar = v;
        this.value = value;
    }

    @Override
    public final e_2 create(Object value, e_2 cont) {
        return new SetSpikeGapAndInvalidate(this.bar, this.value, cont);
    }

    @Override
    public final Object invoke(Object value, Object cont) {
        return ((SetSpikeGapAndInvalidate) create((D_2) value, (e_2) cont))
                .invokeSuspend(w_2.a);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        Object result = a_2.COROUTINE_SUSPENDED;

        w0_2.X(value);
        // Set before invalidate() so the next draw lays out spikes with this gap.
        this.bar.spikeGap = this.value;
        this.bar.invalidate();

        return w_2.a;
    }
}
