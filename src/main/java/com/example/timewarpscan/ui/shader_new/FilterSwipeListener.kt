package com.example.timewarpscan.ui.shader_new

import logging.ErrorLogger
import android.content.Context
import app.filters.FilterViewModel
import com.example.timewarpscan.ui.shader_new.utils.OnSwipeTouchListener
import views.ViewUtils

/**
 * OnSwipeTouchListener that switches the fragment's filter on left and right swipes.
 */
class FilterSwipeListener(
    private val fragment: MyFiltersFragment,
    context: Context
) : OnSwipeTouchListener(context) {

    override fun onSwipeLeft() {
        fragment.binding.ivResolution.setColorFilter(-1)
        ViewUtils.hide(fragment.binding.lineSpeedOptionLayout)
        ViewUtils.hide(fragment.binding.lineSpeedOptionLayoutText)
        // Both swipes close the speed options and set stepCount to 2 before changing the filter.
        fragment.vm.stepCount = 2
        try {

            // With an empty list, left selects defaultFilters()[1] and right selects [0]; counter
            // is left unchanged.
            if (fragment.filtersViewModel.getFilters().isNotEmpty()) {
                // At the last entry a left swipe changes nothing.
                if (fragment.counter < fragment.filtersViewModel.getFilters().size - 1) {
                    fragment.counter++
                    // Native ad entries are skipped
                    if (fragment.filtersViewModel.getFilters()[fragment.counter].isNativeAd) {
                        // Only one ad entry is stepped over, e.g. counter 3 moves to 4, which is
                        // an ad, then to 5.
                        fragment.counter++
                    }
                    fragment.filtersViewModel.selectFilter(fragment.filtersViewModel.getFilters()[fragment.counter])
                }

            } else {
                fragment.filtersViewModel.selectFilter(FilterViewModel.defaultFilters()[1])
            }
        } catch (e: Throwable) {
            // Failures are logged and the swipe has no further effect.
            ErrorLogger.logError(e, "Logger")
        }

    }

    override fun onSwipeRight() {
            try {
                fragment.binding.ivResolution.setColorFilter(-1)
                ViewUtils.hide(fragment.binding.lineSpeedOptionLayout)
                ViewUtils.hide(fragment.binding.lineSpeedOptionLayoutText)
                fragment.vm.stepCount = 2
                if (fragment.filtersViewModel.getFilters().isNotEmpty()) {
                    // At index 0 a right swipe changes nothing.
                    if (fragment.counter > 0) {
                        fragment.counter -= 1
                        // Native ad entries are skipped
                        if (fragment.filtersViewModel.getFilters()[fragment.counter].isNativeAd) {
                            fragment.counter -= 1
                        }
                        fragment.filtersViewModel.selectFilter(fragment.filtersViewModel.getFilters()[fragment.counter])
                    }
                } else {
                    fragment.filtersViewModel.selectFilter(FilterViewModel.defaultFilters()[0])
                }
            } catch (e: Throwable) {
                ErrorLogger.logError(e, "Logger")
            }

    }
}
