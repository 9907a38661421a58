/*
 * Binds activity_main: inflate inflates the layout and passes its root to bind, which finds six
 * child views by id and keeps them as fields, together with the root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.example.timewarpscan.R

/** View binding of `activity_main`, written by hand. */
class ActivityMainBinding(
    private val rootView: androidx.constraintlayout.widget.ConstraintLayout,
    val bottomNavigation: com.google.android.material.bottomnavigation.BottomNavigationView,
    val bottomLayout: android.widget.LinearLayout,
    val adContainer: android.widget.FrameLayout,
    val bottomNavGroup: androidx.constraintlayout.widget.Group,
    val cameraButton: android.widget.TextView,
    val containerLayoutForBanner: android.widget.FrameLayout,
) : ViewBinding {
    override fun getRoot(): androidx.constraintlayout.widget.ConstraintLayout = rootView

    companion object {
        /**
         * Inflates with no parent and without attaching.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityMainBinding = inflate(inflater, null, false)

        /**
         * The view is inflated with attachToRoot false and then added by hand when attach is true;
         * with a null parent nothing is added.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): ActivityMainBinding =
            bind(inflater.inflate(R.layout.activity_main, parent, false).also { if (attach) parent?.addView(it) })

        /**
         * The root must be a ConstraintLayout, or the cast throws ClassCastException; a missing id
         * makes !! throw NullPointerException.
         */
        @JvmStatic
        fun bind(view: View): ActivityMainBinding = ActivityMainBinding(
            view as androidx.constraintlayout.widget.ConstraintLayout,
            view.findViewById(R.id.bottomNavigation)!!,
            view.findViewById(R.id.bottomLayout)!!,
            view.findViewById(R.id.adContainer)!!,
            view.findViewById(R.id.bottomNavGroup)!!,
            view.findViewById(R.id.cameraButton)!!,
            view.findViewById(R.id.containerLayoutForBanner)!!,
        )
    }
}
