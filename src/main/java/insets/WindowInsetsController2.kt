package insets

import android.app.Activity
import android.view.View
import android.view.Window
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/** Hides and shows a window's system bars; hidden bars come back with a swipe. */
class WindowInsetsController2(window: Window, view: View) {
    constructor(activity: Activity) : this(activity.window, activity.window.decorView)

    private val controller = WindowCompat.getInsetsController(window, view)

    fun hide() {
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        controller.hide(WindowInsetsCompat.Type.systemBars())
    }

    fun show() {
        controller.show(WindowInsetsCompat.Type.systemBars())
    }
}
