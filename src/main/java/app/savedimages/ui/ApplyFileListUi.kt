/*
 * Shows either the placeholder or the populated list for a given list of BaseData groups. Once the
 * list is shown, it sets the native ad container's visibility from how many files the groups hold
 * and from BillingPrices.ready.
 */
package app.savedimages.ui

import app.billing2.BillingPrices
import logging.ErrorLogger
import views.ViewUtils
import com.example.timewarpscan.ui.savedImages.SaveFileFragment
import com.example.timewarpscan.ui.savedImages.data.BaseData

fun applyFileListUi(files: List<BaseData>, fragment: SaveFileFragment) {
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
            // This counts the files inside the groups, not the groups: groups holding 1 and 1
            // files give 2 and hide the ad, while 2 and 1 give 3 and fall through to the billing
            // check.
            if (files.flatMap { it.files }.size < 3) {
                ViewUtils.hide(fragment.binding.nativeAdContainer)
            } else {
                if (!BillingPrices.ready) {
                    ViewUtils.show(fragment.binding.nativeAdContainer)
                } else {
                    ViewUtils.hide(fragment.binding.nativeAdContainer)
                }
            }
        }
    }.onFailure { ErrorLogger.log(it, "Logger") }
}
