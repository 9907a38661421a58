package databinding

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** Hand-written view binding of the permission dialog layout (its views, in the order the inflater binds them). */
class PermissionDialogBinding(
    val root: ConstraintLayout,
    val ivIcon: ImageView,
    val tvAllow: TextView,
)
