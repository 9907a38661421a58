package app.layouts

import android.widget.ImageView
import android.widget.LinearLayout

/** Header of the older filter-screen layout (FilterBindingAction kind 0). */
class FilterHeaderBinding(
    val root: LinearLayout,
    val applyImage: ImageView,
    val backLayout: LinearLayout,
    val fullAd: LinearLayout
)
