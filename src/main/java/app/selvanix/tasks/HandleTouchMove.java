package app.selvanix.tasks;

import I8.D_2;

import android.view.MotionEvent;

import com.example.timewarpscan.ui.views.waveseekbar.WaveformSeekBar;

import l5.w0_2;

import l8.w_2;

import app.coroutine.context.e_2;

import q8.a_2;

import r8.i_2;

import y8.p_2;

/**
 * Coroutine body for a move event. It updates progress only past the touch slop, then always calls
 * performClick().
 */
public final class HandleTouchMove extends i_2 implements p_2 {

    public final MotionEvent event;
    public final WaveformSeekBar bar;

    public HandleTouchMove(MotionEvent v, WaveformSeekBar seekBar, e_2 cont) {
        super(2,cont);
        this.event = v;
        this.bar = seekBar;
    }

    @Override
    public final e_2 create(Object value, e_2 cont) {
        return new HandleTouchMove(this.event, this.bar, cont);
    }

    @Override
    public final Object invoke(Object value, Object cont) {
        return ((HandleTouchMove) create((D_2) value, (e_2) cont))
                .invokeSuspend(w_2.a);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        Object result = a_2.COROUTINE_SUSPENDED;

        w0_2.X(value);
        // Only update the progress when the touch moved further than the slop.
        if (Math.abs(this.event.getX() - this.bar.touchDownX) > this.bar.touchSlop) {
            // Example: touchDownX 100 and touchSlop 8 mean x 108 or 92 is ignored and x 109
            // updates. The check is strict.
            this.bar.updateProgressFromEvent(this.event);
        }

        // Runs even when the move stayed within the slop.
        this.bar.performClick();

        return w_2.a;
    }
}
