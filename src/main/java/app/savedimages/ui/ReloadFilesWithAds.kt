/*
 * Either shows the empty state and stops, or reloads the saved groups from the repository, decides
 * whether to show a native ad, and lets SaveFileFragment.updateListVisibility settle the list
 * views. Exceptions are logged, not rethrown.
 */
package app.savedimages.ui

import app.billing2.BillingPrices
import app.config.AdConfig
import logging.ErrorLogger
import views.ViewUtils
import com.example.timewarpscan.ui.savedImages.SaveFileFragment

suspend fun reloadFilesWithAds(showContent: Boolean, fragment: SaveFileFragment) {
    runCatching {
        // The early return leaves savedItems and the ad container untouched.
        if (!showContent) {
            ViewUtils.hide(fragment.binding.selectAllButton)
            ViewUtils.show(fragment.binding.placeholder)
            ViewUtils.hide(fragment.binding.recyclerView)
            ViewUtils.hide(fragment.binding.buttonLinearLayout)
            return@runCatching
        }

        val files = fragment.savedFilesViewModel.repository.listForBase()
        fragment.savedItems.clear()
        fragment.savedItems.addAll(files)

        if (fragment.savedItems.flatMap { it.files }.size < 3) {
            ViewUtils.hide(fragment.binding.nativeAdContainer)
        } else {
            // With three or more files, the ad is requested only when billing is not ready and
            // AdConfig.shouldShowAds agrees.
            if (!BillingPrices.ready && AdConfig.shouldShowAds(fragment)) {
                SaveFileFragment.poFnShowNativeAdOnSave(fragment)
            } else {
                ViewUtils.hide(fragment.binding.nativeAdContainer)
            }
        }

        SaveFileFragment.updateListVisibility(fragment)
    }.onFailure { ErrorLogger.log(it, "Logger") }
}
