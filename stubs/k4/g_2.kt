// Stand-in for the bottom sheet's edge-to-edge callback (private in material's BottomSheetDialog):
// the insets it was made for and the window it is attached to.
package k4

import android.view.Window
import androidx.core.view.WindowInsetsCompat

class g_2(@JvmField val edgeToEdge: Boolean, @JvmField val insets: WindowInsetsCompat) {
    @JvmField var window: Window? = null

    fun e(window: Window?) {
        this.window = window
    }
}
