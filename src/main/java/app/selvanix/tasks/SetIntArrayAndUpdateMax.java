package app.selvanix.tasks;

import I8.D_2;

import com.example.timewarpscan.ui.views.waveseekbar.WaveformSeekBar;

import G8.f_2;

import l5.w0_2;

import l8.w_2;

import app.coroutine.context.e_2;

import q8.a_2;

import r8.i_2;

import y8.p_2;

/**
 * Coroutine body that replaces the waveform samples and recomputes maxSample from them.
 */
public final class SetIntArrayAndUpdateMax extends i_2 implements p_2 {

    public final WaveformSeekBar bar;
    public final int[] values;

    public SetIntArrayAndUpdateMax(WaveformSeekBar v, int[] value, e_2 cont) {
        super(2,cont);
        this.bar = v;
        this.values = value;
    }

    @Override
    public final e_2 create(Object value, e_2 cont) {
        return new SetIntArrayAndUpdateMax(this.bar, this.values, cont);
    }

    @Override
    public final Object invoke(Object value, Object cont) {
        return ((SetIntArrayAndUpdateMax) create((D_2) value, (e_2) cont))
                .invokeSuspend(w_2.a);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        Object result = a_2.COROUTINE_SUSPENDED;

        w0_2.X(value);
        // The array is kept by reference, so later writes to it change what is drawn.
        this.bar.samples = this.values;
        this.bar.invalidate();
        int maxOrZero;
        int maxSample;
        Integer max;
        // Reads the array back from the bar rather than using this.values.
        int[] samples = this.bar.samples;
        if (samples != null) {
            int[] sampleArray = samples;
            max = f_2.T0(sampleArray);
        } else {
            max = null;
        }

        if (max != null) {
            maxOrZero = max;
        } else {
            maxOrZero = 0;
        }

        // maxSample becomes 0 when samples is null or no maximum comes back.
        maxSample = maxOrZero;
        this.bar.maxSample = maxSample;

        return w_2.a;
    }
}
