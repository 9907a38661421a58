/*
 * Tests the loading dialog that MyTargetLog keeps in a static field: one call shows a dialog with
 * the message, a second call keeps the one that is still showing, a dialog dismissed but still
 * held is replaced, and a finishing activity gets none. The held dialog is dismissed and cleared
 * after each test, as it would otherwise outlive the test.
 */
package app.core

import android.app.Activity
import android.widget.TextView
import com.example.timewarpscan.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoadingDialogTest {

    @After
    fun clear() {
        MyTargetLog.loadingDialog?.dismiss()
        MyTargetLog.loadingDialog = null
    }

    @Test
    fun showsOneDialogWithTheMessageAndKeepsItWhileShowing() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        MyTargetLog.showLoadingDialog(activity, "Loading ad")
        val dialog = MyTargetLog.loadingDialog!!
        assertTrue(dialog.isShowing)
        assertEquals("Loading ad", dialog.findViewById<TextView>(R.id.tvMessage).text.toString())

        // A second call while the first dialog is up must keep that same instance, not build
        // another.
        MyTargetLog.showLoadingDialog(activity, "Other")
        assertSame(dialog, MyTargetLog.loadingDialog)
    }

    @Test
    fun dialogLeftBehindByADismisserIsReplaced() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        MyTargetLog.showLoadingDialog(activity, null)
        val first = MyTargetLog.loadingDialog!!
        // Dismissed but still held, as the ad callbacks leave it for a finishing activity
        first.dismiss()

        MyTargetLog.showLoadingDialog(activity, null)

        // The held dialog is no longer showing, so the call builds and shows a new one.
        assertNotSame(first, MyTargetLog.loadingDialog)
        assertTrue(MyTargetLog.loadingDialog!!.isShowing)
    }

    @Test
    fun finishingActivityGetsNoDialog() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // With the activity finishing, no dialog may be created or held.
        activity.finish()

        MyTargetLog.showLoadingDialog(activity, "Loading ad")

        assertNull(MyTargetLog.loadingDialog)
    }
}
