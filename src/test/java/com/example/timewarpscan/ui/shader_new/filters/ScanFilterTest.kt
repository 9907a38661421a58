/*
 * Drives the Vertical and Horizontal scan filters one frame at a time on a 720x1280 frame, with a
 * ScanStatus that records each end it is told about. Both filters also raise static done flags.
 * Tests poll these flags and reset them after use, since every instance shares them.
 */
package com.example.timewarpscan.ui.shader_new.filters

import com.example.timewarpscan.ui.shader_new.utils.ScanStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The time-warp scan filters cross the 720x1280 frame at their speed and report the end once. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ScanFilterTest {
    private val done = mutableListOf<String>()
    /**
     * Records calls in order, so a repeated end report shows up as a duplicate entry.
     */
    private val status = object : ScanStatus {
        override fun horizontalScanDone() { done += "horizontal" }
        override fun verticalScanDone() { done += "vertical" }
    }

    @After
    fun reset() {
        Vertical.scanDone = false
        Horizontal.scanDone = false
    }

    private fun framesUntilDone(filter: GlFilter, isDone: () -> Boolean): Int {
        filter.setup()
        filter.setFrameSize(720, 1280)
        var frames = 0
        // The 10,000 cap ends the loop if the flag never rises; the count returned leaves out the
        // extra draws.
        while (!isDone() && frames < 10_000) { filter.draw(0, null); frames++ }
        // Five more frames after the end, so a second report would appear in done.
        repeat(5) { filter.draw(0, null) }
        return frames
    }

    @Test
    fun verticalCrossesTheWidthAndHorizontalTheHeight() {
        // Worked: 720 / 6 = 120 frames across the width, and 1280 / 5 = 256 down the height.
        assertEquals(120, framesUntilDone(Vertical(6, status)) { Vertical.scanDone })
        assertEquals(256, framesUntilDone(Horizontal(5, status)) { Horizontal.scanDone })
        assertEquals(listOf("vertical", "horizontal"), done)
    }

    @Test
    fun theDoneFlagIsSharedSoANewScanWaitsForItsReset() {
        framesUntilDone(Vertical(4, status)) { Vertical.scanDone }
        val next = Vertical(4, status)
        next.setup(); next.setFrameSize(720, 1280)
        // 300 frames is past the 720 / 4 = 180 a scan needs, yet no second end is reported while
        // the flag is still true.
        repeat(300) { next.draw(0, null) }
        assertEquals(listOf("vertical"), done)
        Vertical.scanDone = false
        assertTrue(framesUntilDone(next) { Vertical.scanDone } > 0)
        assertEquals(listOf("vertical", "vertical"), done)
    }
}
