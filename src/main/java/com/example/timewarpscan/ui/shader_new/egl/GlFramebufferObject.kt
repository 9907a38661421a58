/*
 * An offscreen render target. setup makes a framebuffer and an RGBA texture of the given size and
 * attaches the texture as the colour target. enable binds it with a matching viewport, and release
 * deletes both objects. GlFilterGroup draws its intermediate passes into these and feeds texName
 * to the next filter.
 */
package com.example.timewarpscan.ui.shader_new.egl

import android.opengl.GLES20

/** An offscreen RGBA target: a framebuffer with one texture attached. */
class GlFramebufferObject {
    var width = 0
        private set
    var height = 0
        private set
    var texName = 0
        private set
    private var framebuffer = 0

    /**
     * Calls release first, so resizing replaces the old objects instead of leaking them.
     */
    fun setup(width: Int, height: Int) {
        release()
        this.width = width
        this.height = height
        val ids = IntArray(1)
        GLES20.glGenFramebuffers(1, ids, 0)
        framebuffer = ids[0]
        GLES20.glGenTextures(1, ids, 0)
        texName = ids[0]
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texName)
        EglUtil.setupSampler(GLES20.GL_TEXTURE_2D, GLES20.GL_LINEAR, GLES20.GL_NEAREST)
        // Null data only allocates storage; the contents are undefined until something is drawn.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null)
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer)
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, texName, 0)
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
    }

    fun enable() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer)
        // The viewport must match the texture size, or the quad would cover only part of the
        // texture or run past it.
        GLES20.glViewport(0, 0, width, height)
    }

    /**
     * Zero means not created, so calling release twice, or before setup, does nothing.
     */
    fun release() {
        if (texName != 0) GLES20.glDeleteTextures(1, intArrayOf(texName), 0)
        if (framebuffer != 0) GLES20.glDeleteFramebuffers(1, intArrayOf(framebuffer), 0)
        texName = 0
        framebuffer = 0
    }
}
