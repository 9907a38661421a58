package com.example.timewarpscan.ui.shader_new

/**
 * Called after the camera thread finishes to set up the camera again.
 */
fun MyFiltersFragment.setUpCameraAfterThreadFinish() {
    // Only runs setUpCamera again.
    setUpCamera()
}
