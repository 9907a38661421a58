/*
 * Paints the two progress segments of a waveform seek bar onto its progress canvas, as a coroutine
 * body that runs once and never suspends. The part from the left edge to the given x position is
 * filled with onPlayerProgressColor. The part from there to the canvas width is filled with
 * progressColor. Both fills share one paint object, which is recolored between the two draws, and
 * both span from the top of the canvas to the bottom of the bar's canvasRect.
 */
package app.selvanix.tasks;

import kotlinx.coroutines.CoroutineScope;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.example.timewarpscan.ui.views.waveseekbar.WaveformSeekBar;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class DrawSegments extends SuspendLambda implements Function2<Object, Object, Object> {

    public final WaveformSeekBar bar;
    /**
     * X coordinate in canvas pixels where the first segment ends and the second begins.
     */
    public final float value;

    public DrawSegments(WaveformSeekBar v, float value, Continuation cont) {
        super(2,cont);
        this.bar = v;
        this.value = value;
    }

    @Override
    public final Continuation create(Object value, Continuation cont) {
        return new DrawSegments(this.bar, this.value, cont);
    }

    @Override
    public final Object invoke(Object value, Object cont) {
        // Builds a fresh instance bound to the given continuation and runs it at once; the first
        // argument must be a CoroutineScope or the cast throws.
        return ((DrawSegments) create((CoroutineScope) value, (Continuation) cont))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        Object result = CoroutineSingletons.COROUTINE_SUSPENDED;

        // invoke passes Unit here, so throwOnFailure only throws when resumed with a failed
        // Result.
        ResultKt.throwOnFailure(value);
        // Fill up to the progress position, then the rest up to the canvas width.
        WaveformSeekBar.getProgressPaint(this.bar).setColor(this.bar.onPlayerProgressColor);

        Canvas leftCanvas = WaveformSeekBar.getProgressCanvas(this.bar);
        float progressX = this.value;

        RectF rect = this.bar.canvasRect;
        leftCanvas.drawRect(0.0F, 0.0F, progressX, rect.bottom, WaveformSeekBar.getProgressPaint(this.bar));
        // The paint was just used for the first rectangle, so it is recolored only after that
        // draw; swapping these steps would paint both segments in the second color.
        WaveformSeekBar.getProgressPaint(this.bar).setColor(this.bar.progressColor);

        Canvas rightCanvas = WaveformSeekBar.getProgressCanvas(this.bar);
        float startX = this.value;
        float endX = WaveformSeekBar.getCanvasWidth(this.bar);

        rect = this.bar.canvasRect;
        // Example: with value 120 and canvas width 400, x 0 to 120 was filled in the first color
        // and this call fills 120 to 400.
        rightCanvas.drawRect(startX, 0.0F, endX, rect.bottom, WaveformSeekBar.getProgressPaint(this.bar));

        return Unit.INSTANCE;
    }
}
