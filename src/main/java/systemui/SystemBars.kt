package systemui

import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/** Hides the status and navigation bars; a swipe shows them for a moment. */
fun hideSystemBars(controller: WindowInsetsControllerCompat) {
    controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    controller.hide(WindowInsetsCompat.Type.systemBars())
}

fun showSystemBars(controller: WindowInsetsControllerCompat) {
    controller.show(WindowInsetsCompat.Type.systemBars())
}
