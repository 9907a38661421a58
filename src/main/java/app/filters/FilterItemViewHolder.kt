/*
 * A RecyclerView holder whose item view is the binding's root whatever layoutType is, since both
 * branches yield the same view.
 */
package app.filters

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.nativead.NativeAdItemBinding
import com.example.timewarpscan.models.SingleFilter

class FilterItemViewHolder(
    val binding: NativeAdItemBinding,
    val fragmentActivity: FragmentActivity,
    val filters: List<SingleFilter>
) : RecyclerView.ViewHolder(
    when (binding.layoutType) {
        17 -> binding.root
        else -> binding.root
    }
)
