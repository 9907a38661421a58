package app.selvanix.tasks;

import I8.D_2;
import I8.O_2;

import N8.u_2;

import O8.d_2;

import android.view.MotionEvent;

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
 * Coroutine body that sets progress from a touch event and notifies the listener. Unlike
 * HandleTouchMove, it applies no touch-slop check.
 */
public final class HandleTouchProgress extends i_2 implements p_2 {


    public final WaveformSeekBar bar;
    public final MotionEvent event;

    /**
     * Takes the event first and the bar second. create() passes them in the same order.
     */
    public HandleTouchProgress(MotionEvent v, WaveformSeekBar seekBar, e_2 cont) {
        super(2,cont);
        this.bar = seekBar;
        this.event = v;
    }

    @Override
    public final e_2 create(Object value, e_2 cont) {
        return new HandleTouchProgress(this.event, this.bar, cont);
    }

    @Override
    public final Object invoke(Object value, Object cont) {
        return ((HandleTouchProgress) create((D_2) value, (e_2) cont))
                .invokeSuspend(w_2.a);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        Object result = a_2.COROUTINE_SUSPENDED;

        w0_2.X(value);
        this.bar.setProgress(WaveformSeekBar.getProgressFromEvent(this.bar, this.event));
        OnProgressChanged listener = this.bar.getOnProgressChanged();
        if (listener != null) {
            // Progress is read back after setProgress(), so the listener sees the stored value.
            float progress = this.bar.getProgress();
            // Any listener other than a DelegatingListener makes this cast throw.
            DelegatingListener delegatingListener = (DelegatingListener) listener;
            d_2 dispatcher = O_2.a;
            w0_2.I(b_2.a(u_2.a), null, 0, new TimelineUpdateJob(delegatingListener.delegate, progress, bar, null), 3);
        }

        return w_2.a;
    }
}
