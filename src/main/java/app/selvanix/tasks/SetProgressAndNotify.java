package app.selvanix.tasks;

import I8.D_2;
import I8.O_2;

import N8.u_2;

import O8.d_2;

import com.example.timewarpscan.ui.views.waveseekbar.WaveformSeekBar;

import l5.w0_2;

import l8.w_2;

import o9.b_2;

import app.coroutine.context.e_2;

import q8.a_2;

import r8.i_2;

import app.preview.coroutines.TimelineUpdateJob;
import app.preview.coroutines.DelegatingListener;

import y8.p_2;

/**
 * Coroutine body that stores a new progress value, requests a redraw and tells the listener.
 */
public final class SetProgressAndNotify extends i_2 implements p_2 {

    public final WaveformSeekBar bar;
    public final float value;

    public SetProgressAndNotify(WaveformSeekBar v, float value, e_2 cont) {
        super(2,cont);
        this.bar = v;
        this.value = value;
    }

    @Override
    public final e_2 create(Object value, e_2 cont) {
        return new SetProgressAndNotify(this.bar, this.value, cont);
    }

    @Override
    public final Object invoke(Object value, Object cont) {
        return ((SetProgressAndNotify) create((D_2) value, (e_2) cont))
                .invokeSuspend(w_2.a);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        Object result = a_2.COROUTINE_SUSPENDED;

        w0_2.X(value);
        // Written to the field directly rather than through setProgress().
        this.bar.progressValue = this.value;
        this.bar.invalidate();
        OnProgressChanged listener = this.bar.getOnProgressChanged();
        // With no listener the change is only drawn and nobody is notified.
        if (listener != null) {
            // The listener gets the value read back through getProgress(), not this.value.
            float progress = this.bar.getProgress();
            // Only a DelegatingListener is supported here. Any other listener type makes this cast
            // throw.
            DelegatingListener delegatingListener = (DelegatingListener) listener;
            d_2 dispatcher = O_2.a;
            w0_2.I(b_2.a(u_2.a), null, 0, new TimelineUpdateJob(delegatingListener.delegate, progress, bar, null), 3);
        }

        return w_2.a;
    }
}
