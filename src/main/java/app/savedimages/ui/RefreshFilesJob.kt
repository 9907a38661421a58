/*
 * Reloads the fragment's saved groups from the repository, drops the selections matched by
 * SaveFileLambda, and builds a flat file list for the checked radio filter. It then refreshes the
 * adapter and sets the visibility of the list, placeholder, filter buttons, select-all button,
 * native ad and premium icon, and hides delete and share. Without runCatching, failures reach the
 * caller.
 */
package app.savedimages.ui

import app.billing2.BillingPrices
import app.config.AdConfig
import adapters.SavedFilesHolder
import media.isImage
import media.isVideo
import views.ViewUtils
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.savedImages.SaveFileFragment

suspend fun refreshFilesJob(fragment: SaveFileFragment) {
    // savedItems is cleared before the suspending listForBase call, so it stays empty until that
    // call returns.
    fragment.savedItems.clear()
    val files = fragment.savedFilesViewModel.repository.listForBase()
    fragment.savedItems.addAll(files)

    // Removes each selected file for which SaveFileLambda(fragment, 1) returns true; the result is
    // cast to Boolean, so any other type throws.
    SavedFilesHolder.selectedFiles.removeAll { SaveFileLambda(fragment, 1).invoke(it) as Boolean }

    val selecteditems = fragment.savedItems
    val selected = fragment.binding.buttonLinearLayout.checkedRadioButtonId
    // Any radio id other than images or videos, including -1 when none is checked, yields every
    // file of every group.
    val filteredFiles = when (selected) {
        R.id.radioImages -> selecteditems.flatMap { base -> base.files.map { f -> f.file } }
            .filter { file -> file.isImage }

        R.id.radioVideos -> selecteditems.flatMap { base -> base.files.map { f -> f.file } }
            .filter { file -> file.isVideo }

        else -> selecteditems.flatMap { base -> base.files.map { f -> f.file } }
    }

    fragment.adapter.notifyDataSetChanged()

    if (fragment.savedItems.isEmpty()) {
        ViewUtils.hide(fragment.binding.recyclerView)
        ViewUtils.hide(fragment.binding.buttonLinearLayout)
        ViewUtils.show(fragment.binding.placeholder)
        ViewUtils.hide(fragment.binding.selectAllButton)
        ViewUtils.hide(fragment.binding.nativeAdContainer)
    } else {
        ViewUtils.show(fragment.binding.buttonLinearLayout)
        if ((fragment.binding.buttonLinearLayout.checkedRadioButtonId == R.id.radioImages && filteredFiles.isEmpty()) ||
            (fragment.binding.buttonLinearLayout.checkedRadioButtonId == R.id.radioVideos && filteredFiles.isEmpty())
        ) {
            fragment.binding.radioAll.isChecked = true
        }

        if (filteredFiles.isEmpty()) {
            ViewUtils.hide(fragment.binding.recyclerView)
            ViewUtils.show(fragment.binding.placeholder)
            ViewUtils.hide(fragment.binding.nativeAdContainer)
            ViewUtils.hide(fragment.binding.selectAllButton)
        } else {
            ViewUtils.show(fragment.binding.recyclerView)
            ViewUtils.hide(fragment.binding.placeholder)
            fragment.binding.selectAllButton.setImageResource(R.drawable.ic_select_all_enable)

            // The threshold counts the filtered files, so with the images filter, 2 images among
            // 10 files hides the ad.
            if (filteredFiles.size < 3) {
                ViewUtils.hide(fragment.binding.nativeAdContainer)
            } else {
                if (!BillingPrices.ready) {
                    ViewUtils.show(fragment.binding.nativeAdContainer)
                } else {
                    ViewUtils.hide(fragment.binding.nativeAdContainer)
                }
            }
        }
    }

    // The icon is shown only while billing is not ready and adMode is non-zero; otherwise its
    // visibility is left unchanged.
    if (!BillingPrices.ready && AdConfig.adMode != 0) {
        ViewUtils.show(fragment.binding.premiumIcon)
    }

    ViewUtils.hide(fragment.binding.ivDelete)
    ViewUtils.hide(fragment.binding.ivShare)
}
