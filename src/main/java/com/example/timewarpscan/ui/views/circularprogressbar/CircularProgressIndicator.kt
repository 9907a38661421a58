/*
 * Draws a green stroked arc from twelve o'clock whose sweep is currentProgress over maxProgress.
 * Each setter stores its value and calls invalidate, so the setters are meant for the UI thread.
 */
package com.example.timewarpscan.ui.views.circularprogressbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** Progress ring drawn over a sound row's cover: current / max of the track. */
class CircularProgressIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    var maxProgress = 100.0
        private set
    var currentProgress = 0.0
        private set
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 6f
        color = 0xFF17AA75.toInt()
    }
    private val oval = RectF()

    fun setMaxProgress(max: Double) {
        maxProgress = max
        invalidate()
    }

    fun setCurrentProgress(progress: Double) {
        currentProgress = progress
        invalidate()
    }

    fun setCurrentProgress(progress: Int) = setCurrentProgress(progress.toDouble())

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A full stroke width is inset, leaving half a stroke of margin around the ring.
        val inset = paint.strokeWidth
        oval.set(inset, inset, width - inset, height - inset)
        // 30 of 120 gives 90 degrees; a maximum of 0 or below gives no sweep.
        val sweep = if (maxProgress > 0) (360 * currentProgress / maxProgress).toFloat() else 0f
        canvas.drawArc(oval, -90f, sweep, false, paint)
    }
}
