package com.example.timewarpscan.ui.dialogs

import android.os.Looper
import android.view.View
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.core.MainActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ExitDialogBottomSheetTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    @Test
    fun theSheetShowsItsExitButtonWhichClosesIt() {
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ExitDialogBottomSheet().show(a.supportFragmentManager, "exit")
        idle()
        assertTrue(ExitDialogBottomSheet.sheetShowing)
        val sheet = a.supportFragmentManager.findFragmentByTag("exit") as ExitDialogBottomSheet
        sheet.requireDialog().findViewById<View>(R.id.exitBtn).performClick()
        idle()
        assertFalse(ExitDialogBottomSheet.sheetShowing)
        assertNull(a.supportFragmentManager.findFragmentByTag("exit"))
    }
}
