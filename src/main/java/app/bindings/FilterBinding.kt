package app.bindings

import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.flow.NoDataLayoutBinding
import app.layouts.FilterHeaderBinding

/** Binding of the older filter-screen layout bound by FilterBindingAction kind 0. */
class FilterBinding(
    val root: ConstraintLayout,
    val includeHeader: FilterHeaderBinding,
    val nativeIcon: NoDataLayoutBinding,
    val premiumIcon: ImageView,
    val progressLoader: ProgressBar,
    val rvFilter: RecyclerView
)
