/*
 * Chains filters. setup builds every filter plus one framebuffer for each filter but the last;
 * setFrameSize sizes them all; draw hands each filter's output texture to the next. setFrameSize
 * must come after setup, since setup replaces the buffers with unsized ones.
 */
package com.example.timewarpscan.ui.shader_new.filters

import android.opengl.GLES20
import com.example.timewarpscan.ui.shader_new.egl.GlFramebufferObject

/**
 * Runs its filters one after another: each draws into its own framebuffer, whose texture is the
 * next one's input; the last draws into the group's target.
 */
open class GlFilterGroup(vararg filters: GlFilter) : GlFilter() {

    private val filters = filters.toList()
    private val buffers = ArrayList<GlFramebufferObject>()

    override fun setup() {
        super.setup()
        filters.forEach { it.setup() }
        buffers.forEach { it.release() }
        buffers.clear()
        // Three filters get two buffers; a single filter gets none and draws straight to the
        // target.
        repeat(filters.size - 1) { buffers.add(GlFramebufferObject()) }
    }

    override fun release() {
        filters.forEach { it.release() }
        buffers.forEach { it.release() }
        buffers.clear()
        super.release()
    }

    override fun setFrameSize(width: Int, height: Int) {
        super.setFrameSize(width, height)
        filters.forEach { it.setFrameSize(width, height) }
        buffers.forEach { it.setup(width, height) }
    }

    override fun draw(texName: Int, fbo: GlFramebufferObject?) {
        var input = texName
        filters.forEachIndexed { i, filter ->
            val target = buffers.getOrNull(i)
            if (target != null) {
                target.enable()
                // Intermediate targets are cleared every frame; the final target is not, so pixels
                // a filter discards there keep their earlier content.
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
            } else {
                // A null fbo means the default framebuffer, and its viewport is left as it is.
                if (fbo != null) fbo.enable() else GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
            }
            filter.draw(input, target ?: fbo)
            // The next filter reads what this one has just drawn.
            if (target != null) input = target.texName
        }
    }
}
