/*
 * Lets a camera recorder report flash support, recording start and completion, errors and the end
 * of its camera thread.
 */
package com.example.timewarpscan.ui.shader_new.utils

/** Callbacks of the camera recorder. */
interface CameraRecordListener {
    fun onGetFlashSupport(flashSupport: Boolean)
    fun onRecordComplete()
    fun onRecordStart()
    fun onError(exception: Exception)
    fun onCameraThreadFinish()
}
