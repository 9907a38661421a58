/*
 * Restores the idle screen: normal UI shown, camera released, and the duration reset to 00:00 and
 * hidden.
 */
package com.example.timewarpscan.ui.shader_new

import views.ViewUtils

/**
 * UI reset after back press.
 */
fun MyFiltersFragment.resetToNormalUi() {
    showNormalUi()
    releaseCamera(false)
    binding.tvVideoDuration.text = "00:00"
    ViewUtils.hide(binding.tvVideoDuration)
}
