/*
 * Inflates layout fragment_local and keeps its root frame with the sounds list, progress bar and
 * placeholder text, so callers reach them without looking ids up again.
 */
package viewbinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.timewarpscan.R

/** Hand-written view binding of layout fragment_local. */
class FragmentLocalBinding(
    val root: FrameLayout,
    val rvSounds: RecyclerView,
    val progressBar: ProgressBar,
    val placeholder: TextView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): FragmentLocalBinding {
            // The view is always inflated detached and added to parent only when attach is true;
            // the cast needs a FrameLayout root.
            val v = inflater.inflate(R.layout.fragment_local, parent, false).also { if (attach) parent?.addView(it) } as FrameLayout
            // requireViewById throws when any of the three ids is missing.
            return FragmentLocalBinding(v, v.requireViewById(R.id.rvSounds), v.requireViewById(R.id.progressBar), v.requireViewById(R.id.placeholder))
        }
    }
}
