package databinding

import android.widget.FrameLayout

/** Hand-written view binding of the fragment_blank layout (its views, in the order the inflater binds them). */
class FragmentBlankBinding(
    val root: FrameLayout,
)
