/*
 * Selects configs by passing EGL client version 2 and the depth flag to DefaultConfigChooser.
 */
package com.example.timewarpscan.ui.shader_new.egl

import androidx.annotation.Keep

@Keep
class GLES20ConfigChooser(hasDepth: Boolean) : DefaultConfigChooser(hasDepth, EGL_CONTEXT_CLIENT_VERSION) {
    companion object {
        private const val EGL_CONTEXT_CLIENT_VERSION = 2
    }
}
