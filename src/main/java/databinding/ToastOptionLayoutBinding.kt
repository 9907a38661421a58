package databinding

import android.view.View
import android.widget.TextView
import com.example.timewarpscan.R

/** Hand-written view binding of layout toast_option_layout (camera hint). */
class ToastOptionLayoutBinding(val root: View) {
    val shortToastText: TextView = root.requireViewById(R.id.shortToastText)

    companion object {
        @JvmStatic
        fun bind(view: View) = ToastOptionLayoutBinding(view)
    }
}
