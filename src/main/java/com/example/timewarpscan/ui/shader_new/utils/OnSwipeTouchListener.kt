/*
 * Turns horizontal flings on a view into onSwipeRight or onSwipeLeft calls, which subclasses
 * override. onTouch passes every event to a GestureDetector, and the inner listener decides each
 * fling by its distance and speed. Vertical and short or slow flings do nothing.
 */
package com.example.timewarpscan.ui.shader_new.utils

import android.content.Context
import android.view.GestureDetector
import android.view.GestureDetector.SimpleOnGestureListener
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

open class OnSwipeTouchListener(context: Context) : View.OnTouchListener {
    private val gestureDetector: GestureDetector

    init {
        gestureDetector = GestureDetector(context, GestureListener())
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(event)
    }

    inner class GestureListener : SimpleOnGestureListener() {
        /**
         * Returning true on the down event makes onTouch claim the touch, so the view keeps
         * receiving the rest of the gesture and onFling can fire.
         */
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        override fun onFling(
            e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float
        ): Boolean {
            var result = false
            try {
                // If the start event is null, the origin is taken as 0, so the distance becomes
                // the end position itself.
                val diffY = (e2.getY() - (e1?.y ?: 0f))
                val diffX = (e2.getX() - (e1?.x ?: 0f))
                if (abs(diffX) > abs(diffY)) {
                    // Both limits must be passed: for example, start x 50 and end x 200 give diffX
                    // 150, which is over 100, and with a speed of 500 px/s this calls
                    // onSwipeRight.
                    if (abs(diffX) > SWIPE_THRESHOLD && abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                        if (diffX > 0) {
                            onSwipeRight()
                        } else {
                            onSwipeLeft()
                        }
                        result = true
                    }
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            return result
        }

        private val SWIPE_THRESHOLD = 100
        private val SWIPE_VELOCITY_THRESHOLD = 100

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            return false
        }
    }

    open fun onSwipeRight() {
    }

    open fun onSwipeLeft() {
    }
}
