// Stand-in for the CameraRecorder library (Camera2 + GL renderer + MediaCodec; not served by any
// registry, and no camera, GPU or codec exists on the JVM). It keeps the library's calls and
// callback order: a stand-in camera source (moving colour bars, other colours for the front lens)
// produces 30 frames a second on a "camera thread"; after the camera opens it reports flash
// support (back lens only); each frame is shown on the GLSurfaceView (as its background, so a
// PixelCopy of the view captures it) and the current GlFilter is set up and drawn on the view's
// GL thread, which is what drives the scan filters to completion; start(path) reports
// onRecordStart and pipes the frames to the host's `ffmpeg` binary, which writes a real MP4 at
// videoSize; stop() closes it and reports onRecordComplete; release() ends the camera thread and
// reports onCameraThreadFinish. Callbacks arrive on the main thread.
package com.example.timewarpscan.ui.shader_new.camera_recorder

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.opengl.GLSurfaceView
import android.os.Handler
import android.os.Looper
import com.example.timewarpscan.ui.shader_new.egl.GLES20ConfigChooser
import com.example.timewarpscan.ui.shader_new.filters.GlFilter
import com.example.timewarpscan.ui.shader_new.utils.CameraRecordListener
import com.example.timewarpscan.ui.shader_new.utils.LensFacing
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicReference
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

class CameraRecorder internal constructor(
    private val activity: Activity,
    private val glSurfaceView: GLSurfaceView?,
    private val listener: CameraRecordListener?,
    private val lensFacing: LensFacing,
    cameraWidth: Int,
    cameraHeight: Int,
    private val videoWidth: Int,
    private val videoHeight: Int,
    filter: GlFilter,
) {
    private val main = Handler(Looper.getMainLooper())
    // The source delivers a quarter of the camera size; ffmpeg scales the recording to videoSize.
    private val frameWidth = cameraHeight / 4
    private val frameHeight = cameraWidth / 4

    @Volatile private var filter: GlFilter = filter
    @Volatile private var filterChanged = true
    @Volatile private var running = true
    @Volatile private var encoder: Process? = null
    private var outputPath: String? = null
    private var torchOn = false
    private val shownFrame = AtomicReference<Bitmap?>()

    val isFlashSupport: Boolean = lensFacing == LensFacing.BACK

    private val cameraThread = Thread({ runCamera() }, "stand-in camera")

    init {
        glSurfaceView?.apply {
            setEGLConfigChooser(GLES20ConfigChooser(false))
            setEGLContextClientVersion(2)
            setRenderer(object : GLSurfaceView.Renderer {
                override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) { filterChanged = true }
                override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {}
                override fun onDrawFrame(gl: GL10?) {}
            })
            renderMode = GLSurfaceView.RENDERMODE_WHEN_DIRTY
        }
        cameraThread.start()
    }

    private fun runCamera() {
        main.post { listener?.onGetFlashSupport(isFlashSupport) }
        var index = 0
        val pixels = IntArray(frameWidth * frameHeight)
        val bytes = ByteBuffer.allocate(pixels.size * 4)
        while (running) {
            val frameStart = System.currentTimeMillis()
            drawSourceFrame(pixels, index++)
            val frame = Bitmap.createBitmap(pixels, frameWidth, frameHeight, Bitmap.Config.ARGB_8888)
            // One preview update waits on the main thread at a time; it shows the newest frame.
            if (shownFrame.getAndSet(frame) == null) main.post {
                glSurfaceView?.background = BitmapDrawable(activity.resources, shownFrame.getAndSet(null))
            }
            glSurfaceView?.queueEvent { drawFilter() }
            synchronized(this) {
                encoder?.let { process ->
                    bytes.clear()
                    bytes.asIntBuffer().put(pixels)
                    try {
                        process.outputStream.write(bytes.array())
                    } catch (e: Exception) {
                        main.post { listener?.onError(e) }
                    }
                }
            }
            Thread.sleep((33 - (System.currentTimeMillis() - frameStart)).coerceAtLeast(1))
        }
        main.post { listener?.onCameraThreadFinish() }
    }

    // Colour bars that drift one step a frame; the front lens shows other colours.
    private fun drawSourceFrame(pixels: IntArray, index: Int) {
        for (y in 0 until frameHeight) for (x in 0 until frameWidth) {
            val bar = ((x + index) / 20) % 6
            val warm = bar * 40 + 255 * y / frameHeight / 4
            val green = 255 - 255 * y / frameHeight
            val cool = bar * 42
            pixels[y * frameWidth + x] = if (lensFacing == LensFacing.FRONT) {
                (0xFF shl 24) or (cool shl 16) or (green shl 8) or warm
            } else {
                (0xFF shl 24) or (warm shl 16) or (green shl 8) or cool
            }
        }
    }

    private fun drawFilter() {
        val current = filter
        if (filterChanged) {
            filterChanged = false
            current.setup()
            current.setFrameSize(videoWidth, videoHeight)
        }
        current.draw(0, null)
    }

    fun setFilter(filter: GlFilter) {
        this.filter = filter
        filterChanged = true
    }

    fun start(filePath: String) {
        if (encoder != null) return
        outputPath = filePath
        try {
            encoder = ProcessBuilder(
                "ffmpeg", "-y", "-loglevel", "error", "-f", "rawvideo", "-pix_fmt", "argb",
                "-s", "${frameWidth}x$frameHeight", "-r", "30", "-i", "-",
                "-vf", "scale=$videoWidth:$videoHeight", "-pix_fmt", "yuv420p", filePath
            ).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start()
            main.post { listener?.onRecordStart() }
        } catch (e: Exception) {
            main.post { listener?.onError(e) }
        }
    }

    fun stop() {
        val process = synchronized(this) { encoder?.also { encoder = null } } ?: return
        Thread {
            try {
                synchronized(this) { process.outputStream.close() }
                process.waitFor()
                if (!File(outputPath!!).exists()) throw IllegalStateException("no video written")
                main.post { listener?.onRecordComplete() }
            } catch (e: Exception) {
                main.post { listener?.onError(e) }
            }
        }.start()
    }

    fun release() {
        stop()
        running = false
    }

    fun switchFlashMode() {
        if (isFlashSupport) torchOn = !torchOn
    }

    fun changeAutoFocus() {}

    companion object {
        /** The task the recorder posts to the main thread once the camera is open: flash support. */
        @JvmStatic
        fun runPostedTask(recorder: CameraRecorder) {
            recorder.listener?.onGetFlashSupport(recorder.isFlashSupport)
        }
    }
}
