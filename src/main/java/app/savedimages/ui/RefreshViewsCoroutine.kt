/*
 * Sets view visibility after the saved list changes: it clears the selection, shows either the
 * placeholder or the list, and decides whether the native ad container appears from how many files
 * match the checked filter.
 */
package app.savedimages.ui

import app.billing2.BillingPrices
import media.FileFilters
import views.ViewUtils
import com.example.timewarpscan.ui.savedImages.SaveFileFragment

suspend fun refreshViews(fragment: SaveFileFragment) {
    fragment.clearSelection()
    if (fragment.savedItems.isEmpty()) {
        ViewUtils.hide(fragment.binding.recyclerView)
        ViewUtils.hide(fragment.binding.selectAllButton)
        ViewUtils.hide(fragment.binding.buttonLinearLayout)
        ViewUtils.show(fragment.binding.placeholder)
        ViewUtils.hide(fragment.binding.nativeAdContainer)
    } else {
        ViewUtils.show(fragment.binding.recyclerView)
        ViewUtils.show(fragment.binding.buttonLinearLayout)
        ViewUtils.hide(fragment.binding.placeholder)
        // Files are counted across all saved items; one checked id counts only videos, another
        // only images, and any other id counts every file.
        val count = when (fragment.binding.buttonLinearLayout.checkedRadioButtonId) {
            2131363143 -> fragment.savedItems
                .flatMap { it.files }.map { it.file }.count { FileFilters.isVideoFile(it) }
            2131362818 -> fragment.savedItems
                .flatMap { it.files }.map { it.file }.count { FileFilters.isImageFile(it) }
            else -> fragment.savedItems.flatMap { it.files }.map { it.file }.count()
        }
        // When nothing matches the filter, the placeholder replaces the list but the filter bar
        // stays visible, unlike in the empty branch.
        if (count == 0) {
            ViewUtils.hide(fragment.binding.recyclerView)
            ViewUtils.show(fragment.binding.placeholder)
            ViewUtils.hide(fragment.binding.nativeAdContainer)
            ViewUtils.hide(fragment.binding.selectAllButton)
        } else
        if (count < 3) {
            // One or two matching files always hide the ad. From three upward it is shown only
            // while BillingPrices.ready is false; for example, four files with ready false show
            // it.
            ViewUtils.hide(fragment.binding.nativeAdContainer)
        } else {
            if (BillingPrices.ready) {
                ViewUtils.hide(fragment.binding.nativeAdContainer)
            } else {
                ViewUtils.show(fragment.binding.nativeAdContainer)
            }
        }
    }
}
