/*
 * EGL config chooser for a GLSurfaceView. It first asks EGL how many configs match the spec, then
 * fetches them and returns the first. It returns null when nothing matches or either call fails.
 */
package com.example.timewarpscan.ui.shader_new.egl

import android.opengl.GLSurfaceView
import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.egl.EGLDisplay

/** Picks an RGB888 config (with a 16-bit depth buffer when asked) for the given GLES version. */
open class DefaultConfigChooser(private val hasDepth: Boolean, private val version: Int) : GLSurfaceView.EGLConfigChooser {

    override fun chooseConfig(egl: EGL10, display: EGLDisplay): EGLConfig? {
        val renderable = if (version >= 3) 0x40 else 4 // EGL_OPENGL_ES3_BIT_KHR / EGL_OPENGL_ES2_BIT
        // 8-bit red, green and blue with no alpha; the depth size is 16 only when hasDepth is set,
        // and 0 otherwise.
        val spec = intArrayOf(
            EGL10.EGL_RED_SIZE, 8, EGL10.EGL_GREEN_SIZE, 8, EGL10.EGL_BLUE_SIZE, 8,
            EGL10.EGL_ALPHA_SIZE, 0, EGL10.EGL_DEPTH_SIZE, if (hasDepth) 16 else 0,
            EGL10.EGL_RENDERABLE_TYPE, renderable, EGL10.EGL_NONE,
        )
        val count = IntArray(1)
        // The first call only counts matches (its array is null), so the second call can size its
        // array exactly.
        if (!egl.eglChooseConfig(display, spec, null, 0, count) || count[0] <= 0) return null
        val configs = arrayOfNulls<EGLConfig>(count[0])
        if (!egl.eglChooseConfig(display, spec, configs, count[0], count)) return null
        return configs[0]
    }
}
