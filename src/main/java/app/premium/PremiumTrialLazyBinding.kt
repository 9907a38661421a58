package app.premium

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.c_2
import com.example.timewarpscan.ui.premium.PremiumTrialFragment
import com.google.android.material.card.MaterialCardView
import compat.WindowInsetsControllerCompat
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
                // Inflated with no parent and without attaching, so the returned root has no
                // parent.
                val view = fragment.layoutInflater.inflate(2131558511, null, false)
                // id always holds the view ID checked last, so a failed lookup names that ID in
                // the exception below.
                var id = 2131362155
                val imageView = c_2.b0(2131362155, view) as ImageView?
                if (imageView != null) {
                    id = 2131362398
                    // Some views are only checked for presence and are not kept in the binding. A
                    // missing one still fails the whole bind.
                    if ((c_2.b0(2131362398, view) as ConstraintLayout?) != null) {
                        id = 2131362436
                        if ((c_2.b0(2131362436, view) as LinearLayout?) != null) {
                            // The inflated root must be a ConstraintLayout; any other root type
                            // throws ClassCastException.
                            val root = view as ConstraintLayout
                            id = 2131362470
                            if ((c_2.b0(2131362470, view) as MaterialCardView?) != null) {
                                id = 2131363042
                                if ((c_2.b0(2131363042, view) as ImageFilterView?) != null) {
                                    id = 2131363047
                                    val firstText = c_2.b0(2131363047, view) as TextView?
                                    if (firstText != null) {
                                        id = 2131363091
                                        val secondText = c_2.b0(2131363091, view) as TextView?
                                        if (secondText != null) {
                                            id = 2131363105
                                            val thirdText = c_2.b0(2131363105, view) as TextView?
                                            if (thirdText != null) {
                                                id = 2131363115
                                                val button = c_2.b0(2131363115, view) as AppCompatButton?
                                                if (button != null) {
                                                    id = 2131363123
                                                    if ((c_2.b0(2131363123, view) as TextView?) != null) {
                                                        // Only the image, the three texts, the button and
                                                        // the root reach the binding.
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
                // Reached only when a lookup returned null. getResourceName turns the ID into its
                // resource name for the message.
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            else -> {
                // Null is returned when the fragment is detached or has no window, so callers must
                // handle a null controller.
                var controller: WindowInsetsControllerCompat? = null
                val activity = fragment.activity
                if (activity != null) {
                    val window = activity.window
                    if (window != null) {
                        val decorView = window.decorView
                        controller = WindowInsetsControllerCompat(window, decorView)
                    }
                }
                controller
            }
        }
    }
}
