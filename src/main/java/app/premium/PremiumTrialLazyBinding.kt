/*
 * Supplies lazily built objects for the trial screen. Mode 0 inflates a layout with no parent,
 * checks ten required child IDs in a fixed order and builds PremiumTrialBinding from six of the
 * views. If a check fails, it throws with the resource name of the first missing view. Any other
 * mode wraps the host activity's window and decor view in a WindowInsetsControllerCompat, or
 * returns null.
 */
package app.premium

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import android.view.View
import androidx.viewbinding.ViewBindings
import com.example.timewarpscan.ui.premium.PremiumTrialFragment
import com.google.android.material.card.MaterialCardView
import androidx.core.view.WindowInsetsControllerCompat
import databinding.PremiumTrialBinding
import kotlin.jvm.internal.Lambda

/**
 * Lazy initializer of the trial screen; [mode] 0 inflates and binds the layout,
 * any other mode creates the window insets controller of the host activity.
 */
class PremiumTrialLazyBinding(
    private val fragment: PremiumTrialFragment,
    private val mode: Int
) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        return when (mode) {
            0 -> {
                // The root is inflated detached, with a null parent and attachToRoot false, so
                // nothing is added to a container here.
                val view = fragment.layoutInflater.inflate(2131558511, null, false)
                // id is updated before each lookup, so when one fails it still names the view
                // being checked for the error message below.
                var id = 2131362155
                val imageView = ViewBindings.findChildViewById<View>(view, 2131362155) as ImageView?
                if (imageView != null) {
                    id = 2131362398
                    // Some children are only checked for presence and are not passed to the
                    // binding, yet a missing one still fails the whole build.
                    if ((ViewBindings.findChildViewById<View>(view, 2131362398) as ConstraintLayout?) != null) {
                        id = 2131362436
                        if ((ViewBindings.findChildViewById<View>(view, 2131362436) as LinearLayout?) != null) {
                            // The root is cast once the first three children are found; a root
                            // that is not a ConstraintLayout throws a ClassCastException instead
                            // of the missing-view error.
                            val root = view as ConstraintLayout
                            id = 2131362470
                            if ((ViewBindings.findChildViewById<View>(view, 2131362470) as MaterialCardView?) != null) {
                                id = 2131363042
                                if ((ViewBindings.findChildViewById<View>(view, 2131363042) as ImageFilterView?) != null) {
                                    id = 2131363047
                                    val firstText = ViewBindings.findChildViewById<View>(view, 2131363047) as TextView?
                                    if (firstText != null) {
                                        id = 2131363091
                                        val secondText = ViewBindings.findChildViewById<View>(view, 2131363091) as TextView?
                                        if (secondText != null) {
                                            id = 2131363105
                                            val thirdText = ViewBindings.findChildViewById<View>(view, 2131363105) as TextView?
                                            if (thirdText != null) {
                                                id = 2131363115
                                                val button = ViewBindings.findChildViewById<View>(view, 2131363115) as AppCompatButton?
                                                if (button != null) {
                                                    id = 2131363123
                                                    if ((ViewBindings.findChildViewById<View>(view, 2131363123) as TextView?) != null) {
                                                        // Reached only when all ten lookups return views;
                                                        // the binding keeps six of them, root included.
                                                        return PremiumTrialBinding(imageView, firstText, secondText, thirdText, button, root)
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
                // Every failed lookup falls through to here; for example, if the first lookup
                // returns null, id still holds its initial value, and the message gives that
                // view's resource name.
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
                // window, so callers must handle a missing controller.
                controller
            }
        }
    }
}
