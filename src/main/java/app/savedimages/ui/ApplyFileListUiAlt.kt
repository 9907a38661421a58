/*
 * Toggles the saved-files screen between placeholder and list for the given BaseData groups. When
 * the list is shown, it picks the native ad's visibility from the file count and
 * BillingPrices.ready; exceptions are logged, not rethrown.
 */
package app.savedimages.ui

import app.billing2.BillingPrices
import logging.ErrorLogger
import views.ViewUtils
import com.example.timewarpscan.ui.savedImages.SaveFileFragment
import com.example.timewarpscan.ui.savedImages.data.BaseData

fun applyFileListUiAlt(files: List<BaseData>, fragment: SaveFileFragment) {
    runCatching {
        if (files.isEmpty()) {
            ViewUtils.hide(fragment.binding.recyclerView)
            ViewUtils.show(fragment.binding.placeholder)
            ViewUtils.hide(fragment.binding.selectAllButton)
        } else {
            ViewUtils.show(fragment.binding.recyclerView)
            ViewUtils.hide(fragment.binding.placeholder)
            fragment.adapter.setItems(files)
            fragment.binding.recyclerView.scrollToPosition(0)
            if (files.flatMap { it.files }.size < 3) {
                ViewUtils.hide(fragment.binding.nativeAdContainer)
            } else {
                // With at least three files, the ad container is shown only while
                // BillingPrices.ready is false; empty input leaves the ad container as it was.
                if (!BillingPrices.ready) {
                    ViewUtils.show(fragment.binding.nativeAdContainer)
                } else {
                    ViewUtils.hide(fragment.binding.nativeAdContainer)
                }
            }
        }
    }.onFailure { ErrorLogger.log(it, "Logger") }
}
