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
 * Coroutine body that only requests a redraw. It changes no state, so it matters after fields on
 * the bar were changed directly.
 */
public final class InvalidateViewAlt extends i_2 implements p_2 {

    public final WaveformSeekBar bar;

    public InvalidateViewAlt(WaveformSeekBar v, e_2 cont) {
        super(2,cont);
        this.bar = v;
    }

    @Override
    public final e_2 create(Object value, e_2 cont) {
        return new InvalidateViewAlt(this.bar, cont);
    }

    @Override
    public final Object invoke(Object value, Object cont) {
        // Runs a fresh instance at once. The first argument must be a D_2 or the cast throws.
        return ((InvalidateViewAlt) create((D_2) value, (e_2) cont))
                .invokeSuspend(w_2.a);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        Object result = a_2.COROUTINE_SUSPENDED;

        w0_2.X(value);
        this.bar.invalidate();

        return w_2.a;
    }
}
