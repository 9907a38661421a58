package app.selvanix.tasks;

import I8.D_2;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.example.timewarpscan.ui.views.waveseekbar.WaveformSeekBar;

import l5.w0_2;

import l8.w_2;

import app.coroutine.context.e_2;

import q8.a_2;

import r8.i_2;

import y8.p_2;

/**
 * Coroutine body that paints the progress canvas in two bands split at x = value, each the full
 * height of canvasRect.
 */
public final class DrawSegments extends i_2 implements p_2 {

    public final WaveformSeekBar bar;
    public final float value;

    public DrawSegments(WaveformSeekBar v, float value, e_2 cont) {
        super(2,cont);
        this.bar = v;
        this.value = value;
    }

    @Override
    public final e_2 create(Object value, e_2 cont) {
        return new DrawSegments(this.bar, this.value, cont);
    }

    @Override
    public final Object invoke(Object value, Object cont) {
        return ((DrawSegments) create((D_2) value, (e_2) cont))
                .invokeSuspend(w_2.a);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        Object result = a_2.COROUTINE_SUSPENDED;

        w0_2.X(value);
        // Fill up to the progress position, then the rest up to the canvas width.
        WaveformSeekBar.getProgressPaint(this.bar).setColor(this.bar.onPlayerProgressColor);

        Canvas leftCanvas = WaveformSeekBar.getProgressCanvas(this.bar);
        float progressX = this.value;

        RectF rect = this.bar.canvasRect;
        leftCanvas.drawRect(0.0F, 0.0F, progressX, rect.bottom, WaveformSeekBar.getProgressPaint(this.bar));
        // The paint is shared, so its color must be switched between the two draws. It stays at
        // progressColor afterwards.
        WaveformSeekBar.getProgressPaint(this.bar).setColor(this.bar.progressColor);

        Canvas rightCanvas = WaveformSeekBar.getProgressCanvas(this.bar);
        float startX = this.value;
        // Example: width 300 and value 120 give [0,120] in onPlayerProgressColor and [120,300] in
        // progressColor. A value of 0 leaves only the right band.
        float endX = WaveformSeekBar.getCanvasWidth(this.bar);

        rect = this.bar.canvasRect;
        rightCanvas.drawRect(startX, 0.0F, endX, rect.bottom, WaveformSeekBar.getProgressPaint(this.bar));

        return w_2.a;
    }
}
