package databinding

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** Hand-written view binding of the suggestion dialog layout (its views, in the order the inflater binds them). */
class SuggestionDialogBinding(
    val root: LinearLayout,
    val ivCancel: ImageView,
    val mainView: ConstraintLayout,
    val tvOption1: TextView,
    val tvOption2: TextView,
    val tvOption3: TextView,
    val tvOption4: TextView,
    val tvOption5: TextView,
    val tvOption6: TextView,
    val tvOption7: TextView,
    val tvOption8: TextView,
    val tvOption9: TextView,
)
