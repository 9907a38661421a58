/*
 * Creates and destroys EGL contexts for a GLSurfaceView, requesting the client API version given
 * to the constructor. On failure, creation returns null and destruction only logs, so neither call
 * throws to its caller.
 */
package com.example.timewarpscan.ui.shader_new.egl

import logging.ErrorLogger
import android.opengl.GLSurfaceView
import android.util.Log
import androidx.annotation.Keep
import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.egl.EGLContext
import javax.microedition.khronos.egl.EGLDisplay

@Keep
open class DefaultContextFactory(private val eglContextClientVersion: Int) : GLSurfaceView.EGLContextFactory {

    companion object {

        private const val EGL_CONTEXT_CLIENT_VERSION = 0x3098 // EGL14.EGL_CONTEXT_CLIENT_VERSION 가져오기

        private const val TAG = "DefaultContextFactory"


    }

    /**
     * Turns an eglGetError code into its EGL constant name for logs; codes outside 0x3000–0x300D
     * give a generic text.
     */
    private fun getEGLErrorString(error: Int): String {
        return when (error) {
            0x3000 -> "EGL_SUCCESS"
            0x3001 -> "EGL_NOT_INITIALIZED"
            0x3002 -> "EGL_BAD_ACCESS"
            0x3003 -> "EGL_BAD_ALLOC"
            0x3004 -> "EGL_BAD_ATTRIBUTE"
            0x3005 -> "EGL_BAD_CONFIG"
            0x3006 -> "EGL_BAD_CONTEXT"
            0x3007 -> "EGL_BAD_CURRENT_SURFACE"
            0x3008 -> "EGL_BAD_DISPLAY"
            0x3009 -> "EGL_BAD_MATCH"
            0x300A -> "EGL_BAD_NATIVE_PIXMAP"
            0x300B -> "EGL_BAD_NATIVE_WINDOW"
            0x300C -> "EGL_BAD_PARAMETER"
            0x300D -> "EGL_BAD_SURFACE"
            else -> "Unknown EGL error"
        }
    }

    override fun createContext(egl: EGL10, display: EGLDisplay, config: EGLConfig): EGLContext? {
        return try {
            // For version 3 the list is [0x3098, 3, EGL_NONE]; version 0 passes null, so no
            // version attribute is sent.
            val attribs = if (eglContextClientVersion != 0) intArrayOf(EGL_CONTEXT_CLIENT_VERSION, eglContextClientVersion, EGL10.EGL_NONE) else null
            val context = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, attribs)
            // Failure comes back as EGL_NO_CONTEXT rather than an exception, so the error code is
            // read at once.
            if (context == EGL10.EGL_NO_CONTEXT) {
                val error = egl.eglGetError()
                Log.e(TAG, "createContext failed: ${getEGLErrorString(error)}")
                null
            } else {
                context
            }
        } catch (e: Exception) {
            // Exceptions also become null, without logging.
            null
        }
    }

    override fun destroyContext(egl: EGL10, display: EGLDisplay, context: EGLContext) {
        try {
            // Failure is a false return; the error is logged with both handles.
            if (!egl.eglDestroyContext(display, context)) {
                val error = egl.eglGetError()
                Log.e(TAG, "display:$display context: $context, error: ${getEGLErrorString(error)}")
            }
        } catch (t: Throwable) {
            // Throwables are handed to ErrorLogger instead of propagating.
            ErrorLogger.log(t, "Logger")
        }
    }
}
