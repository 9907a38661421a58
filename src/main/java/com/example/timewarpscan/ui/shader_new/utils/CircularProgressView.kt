/*
 * Draws a red stroked arc that starts at twelve o'clock and sweeps progress over maxProgress.
 * setValues updates both values, schedules a redraw with postInvalidate and calls the registered
 * listener; setCurrentProgress goes through it.
 */
package com.example.timewarpscan.ui.shader_new.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** Ring around the shutter that fills clockwise from the top as progress goes 0..maxProgress. */
class CircularProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    var maxProgress = 100.0
        set(value) { field = value; postInvalidate() }
    var progress = 0.0
        private set
    private var listener: ((Double, Double) -> Unit)? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 10f
        color = Color.RED
    }
    private val bounds = RectF()

    /**
     * Keeps the current maximum but still goes through setValues, so the listener fires.
     */
    fun setCurrentProgress(value: Number) = setValues(value, maxProgress)

    /**
     * Values are not clamped, and the listener runs on every call, even when nothing changed.
     */
    fun setValues(current: Number, max: Number) {
        maxProgress = max.toDouble()
        progress = current.toDouble()
        postInvalidate()
        listener?.invoke(progress, maxProgress)
    }

    fun setOnProgressChangeListener(listener: (progress: Double, max: Double) -> Unit) {
        this.listener = listener
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The arc is inset by half the stroke so the ring is not clipped at the view's edges.
        val inset = paint.strokeWidth / 2
        bounds.set(inset, inset, width - inset, height - inset)
        // Progress 25 of 100 sweeps 90 degrees; a maximum of 0 or below draws nothing.
        if (maxProgress > 0) canvas.drawArc(bounds, -90f, (360 * progress / maxProgress).toFloat(), false, paint)
    }
}
