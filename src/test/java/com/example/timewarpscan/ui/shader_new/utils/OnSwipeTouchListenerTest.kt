/*
 * Feeds synthetic flings straight to the listener's inner GestureListener and records which swipe
 * callbacks fire. Distance, speed and direction decide whether a fling counts as a swipe.
 */
package com.example.timewarpscan.ui.shader_new.utils

import android.app.Application
import android.view.MotionEvent
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnSwipeTouchListenerTest {
    private val swipes = mutableListOf<String>()
    private val listener = object : OnSwipeTouchListener(RuntimeEnvironment.getApplication()) {
        override fun onSwipeRight() { swipes += "right" }
        override fun onSwipeLeft() { swipes += "left" }
    }

    private fun fling(dx: Float, dy: Float, vx: Float, vy: Float) {
        // Both events share downTime 0; up comes 50 ms later, offset by dx and dy from (300, 300).
        val down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300f, 300f, 0)
        val up = MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 300f + dx, 300f + dy, 0)
        listener.GestureListener().onFling(down, up, vx, vy)
    }

    @Test
    fun horizontalFlingsPastBothThresholdsPickTheNextOrPreviousFilter() {
        // 150 px sideways at 500 px/s counts in either direction.
        fling(150f, 20f, 500f, 0f)
        fling(-150f, 20f, -500f, 0f)
        assertEquals(listOf("right", "left"), swipes)
    }

    @Test
    fun shortSlowOrVerticalFlingsAreIgnored() {
        // In turn: only 90 px across, 50 px/s is too slow, and dy 200 exceeds dx 150.
        fling(90f, 0f, 500f, 0f)
        fling(150f, 0f, 50f, 0f)
        fling(150f, 200f, 500f, 500f)
        assertEquals(emptyList<String>(), swipes)
    }
}
