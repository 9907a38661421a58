/*
 * Supplies lazily built objects for the weekly screen. Mode 0 inflates a detached layout, checks
 * thirteen child IDs in a fixed order and builds PremiumWeeklyBinding from six of the views. If a
 * check fails, it throws with the resource name of the first missing view. Any other mode returns
 * a WindowInsetsControllerCompat over the host activity's window and decor view, or null when
 * there is no activity or window.
 */
package app.premium

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import android.view.View
import androidx.viewbinding.ViewBindings
import com.example.timewarpscan.ui.premium.PremiumWeeklyFragment
import com.google.android.material.card.MaterialCardView
import androidx.core.view.WindowInsetsControllerCompat
import databinding.PremiumWeeklyBinding
import kotlin.jvm.internal.Lambda

/**
 * Lazy initializer of the weekly screen; [mode] 0 inflates and binds the layout,
 * any other mode creates the window insets controller of the host activity.
 */
class PremiumWeeklyLazyBinding(
    private val fragment: PremiumWeeklyFragment,
    private val mode: Int
) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        return when (mode) {
            0 -> {
                val view = fragment.layoutInflater.inflate(2131558520, null, false)
                // id is updated before each lookup, so on failure it names exactly the view that
                // was just found missing.
                var id = 2131362083
                if ((ViewBindings.findChildViewById<View>(view, 2131362083) as LinearLayout?) != null) {
                    id = 2131362155
                    val imageView = ViewBindings.findChildViewById<View>(view, 2131362155) as ImageView?
                    if (imageView != null) {
                        id = 2131362379
                        // This and several later lookups only check presence; their views are not
                        // kept, but a null still aborts the build.
                        if ((ViewBindings.findChildViewById<View>(view, 2131362379) as ImageView?) != null) {
                            id = 2131362382
                            if ((ViewBindings.findChildViewById<View>(view, 2131362382) as ImageView?) != null) {
                                id = 2131362398
                                if ((ViewBindings.findChildViewById<View>(view, 2131362398) as ConstraintLayout?) != null) {
                                    // The root is cast after five checks have passed; a root that
                                    // is not a ConstraintLayout throws a ClassCastException rather
                                    // than the missing-view error.
                                    val root = view as ConstraintLayout
                                    id = 2131362470
                                    if ((ViewBindings.findChildViewById<View>(view, 2131362470) as MaterialCardView?) != null) {
                                        id = 2131362836
                                        // Two TextViews in a row are required here but are left
                                        // out of the binding.
                                        if ((ViewBindings.findChildViewById<View>(view, 2131362836) as TextView?) != null) {
                                            id = 2131362837
                                            if ((ViewBindings.findChildViewById<View>(view, 2131362837) as TextView?) != null) {
                                                id = 2131362850
                                                val button = ViewBindings.findChildViewById<View>(view, 2131362850) as AppCompatButton?
                                                if (button != null) {
                                                    id = 2131363092
                                                    val firstText = ViewBindings.findChildViewById<View>(view, 2131363092) as TextView?
                                                    if (firstText != null) {
                                                        id = 2131363104
                                                        val secondText = ViewBindings.findChildViewById<View>(view, 2131363104) as TextView?
                                                        if (secondText != null) {
                                                            id = 2131363123
                                                            if ((ViewBindings.findChildViewById<View>(view, 2131363123) as TextView?) != null) {
                                                                id = 2131363158
                                                                val thirdText = ViewBindings.findChildViewById<View>(view, 2131363158) as TextView?
                                                                if (thirdText != null) {
                                                                    // Reached only when all thirteen lookups return
                                                                    // views; the root is passed first, ahead of the
                                                                    // image, button and three text views.
                                                                    return PremiumWeeklyBinding(root, imageView, button, firstText, secondText, thirdText)
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // For example, if every view up to 2131362850 is present but that button is
                // missing, id is 2131362850, and the message gives its resource name.
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            else -> {
                var controller: WindowInsetsControllerCompat? = null
                val activity = fragment.activity
                if (activity != null) {
                    val window = activity.window
                    if (window != null) {
                        val decorView = window.decorView
                        controller = WindowInsetsControllerCompat(window, decorView)
                    }
                }
                // Null is returned when the fragment has no activity or the activity has no
                // window; otherwise the controller acts on that window's decor view.
                controller
            }
        }
    }
}
