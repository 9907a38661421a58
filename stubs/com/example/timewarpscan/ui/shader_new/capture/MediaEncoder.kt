// Stand-in for the camera recorder library's encoder base (not served; see CameraRecorder): an
// encoder is a Runnable encode loop, and the task posted for it (TaskRunnable kind 3) runs it.
package com.example.timewarpscan.ui.shader_new.capture

abstract class MediaEncoder : Runnable {
    companion object {
        @JvmStatic
        fun runPostedTask(encoder: MediaEncoder) = encoder.run()
    }
}
