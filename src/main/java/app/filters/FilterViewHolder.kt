/*
 * Binds one filter row: decides whether and which reward icon shows, fills the name and thumbnail,
 * and sends clicks to onClick with the filter and the binding.
 */
package app.filters

import androidx.recyclerview.widget.RecyclerView
import app.billing2.BillingPrices
import app.config.AdConfig
import app.flow.NoDataLayoutBinding
import app.config.RemoteConfigKeys
import views.ViewUtils
import com.example.timewarpscan.R
import com.example.timewarpscan.models.SingleFilter

class FilterViewHolder(
    val binding: NoDataLayoutBinding,
    val onClick: Function2<Any?, Any?, Any?>
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(filter: SingleFilter) {
        // The local isPremium is true when the name is in the free list or BillingPrices.ready;
        // such rows hide the icon, and filter.isPremium is not read.
        val isPremium = RemoteConfigKeys.freeFilterNames.contains(filter.name) || BillingPrices.ready
        if (isPremium) {
            val lock = binding.rewardAdIcon
            ViewUtils.hide(lock)
        } else {
            // Locked rows follow rewardIconMode: 0 hides the icon, 1 and 2 show it with different
            // drawables, and any other value leaves the icon as the recycled view last had it.
            when (AdConfig.rewardIconMode) {
                0 -> {
                    val lock = binding.rewardAdIcon
                    ViewUtils.hide(lock)
                }
                1 -> {
                    val lock = binding.rewardAdIcon
                    ViewUtils.show(lock)
                    binding.rewardAdIcon.setImageResource(R.drawable.auth_icon)
                }
                2 -> {
                    val lock = binding.rewardAdIcon
                    ViewUtils.show(lock)
                    binding.rewardAdIcon.setImageResource(R.drawable.auth_open)
                }
            }
        }
        binding.filterName.text = filter.name
        binding.filterName.isSelected = true
        binding.filterName.isSingleLine = true
        val thumb = binding.filterImage
        // The URL is the configured base followed directly by the thumbnail text, with no
        // separator added here.
        ViewUtils.loadImage(thumb, AdConfig.imageBaseUrl + filter.thumbnail)
        val container = this.itemView
        // The listener is replaced on each bind, so a recycled row reports the filter it was last
        // bound to.
        AdConfig.setOnSafeClick(container) {
            onClick.invoke(filter, binding)
        }
    }
}
