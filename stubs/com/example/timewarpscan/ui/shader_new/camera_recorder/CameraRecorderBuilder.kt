// Stand-in for the CameraRecorder library's builder (not served by any registry): collects the
// same settings and builds the stand-in CameraRecorder (see CameraRecorder.kt).
package com.example.timewarpscan.ui.shader_new.camera_recorder

import android.app.Activity
import android.opengl.GLSurfaceView
import com.example.timewarpscan.ui.shader_new.filters.GlFilter
import com.example.timewarpscan.ui.shader_new.utils.CameraRecordListener
import com.example.timewarpscan.ui.shader_new.utils.LensFacing

class CameraRecorderBuilder(private val activity: Activity, private val glSurfaceView: GLSurfaceView?) {
    private var listener: CameraRecordListener? = null
    private var lensFacing = LensFacing.FRONT
    private var cameraWidth = 1280
    private var cameraHeight = 720
    private var videoWidth = 720
    private var videoHeight = 1280
    private var filter: GlFilter? = null

    fun cameraRecordListener(listener: CameraRecordListener) = apply { this.listener = listener }
    fun lensFacing(lensFacing: LensFacing) = apply { this.lensFacing = lensFacing }
    fun cameraSize(width: Int, height: Int) = apply { cameraWidth = width; cameraHeight = height }
    fun videoSize(width: Int, height: Int) = apply { videoWidth = width; videoHeight = height }
    fun filter(filter: GlFilter) = apply { this.filter = filter }

    fun build(): CameraRecorder = CameraRecorder(
        activity, glSurfaceView, listener, lensFacing, cameraWidth, cameraHeight, videoWidth, videoHeight, filter ?: GlFilter()
    )
}
