/*
 * Tiles the input count times across and count times down by wrapping the texture coordinate with
 * fract; onDraw only passes count.
 */
package com.example.timewarpscan.ui.shader_new.filters

import android.opengl.GLES20

/** Repeats the frame in a count x count tiling. */
class Duplicator(private val count: Float = 3f) : GlFilter(DEFAULT_VERTEX_SHADER, FRAGMENT_SHADER) {

    override var width = 0
    override var height = 0

    override fun onDraw() {
        GLES20.glUniform1f(getHandle("count"), count)
    }

    override fun setFrameSize(width: Int, height: Int) {
        super.setFrameSize(width, height)
        this.width = width
        this.height = height
    }

    companion object {
        /**
         * With count 3, coordinate 0.5 becomes fract(1.5) = 0.5, the middle of the middle tile,
         * and 0.9 becomes 0.7.
         */
        private const val FRAGMENT_SHADER = """precision mediump float;
uniform sampler2D sTexture;
uniform float count;
varying vec2 vTextureCoord;
void main() {
    gl_FragColor = texture2D(sTexture, fract(vTextureCoord * count));
}
"""
    }
}
