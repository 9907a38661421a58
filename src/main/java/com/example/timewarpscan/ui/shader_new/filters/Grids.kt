/*
 * Cuts the frame into gridSize x gridSize cells that each show the whole image. Odd columns are
 * mirrored left to right and odd rows top to bottom, and each cell gets a thin black border.
 */
package com.example.timewarpscan.ui.shader_new.filters

import android.opengl.GLES20

/** Splits the frame into size x size cells, each showing the image mirrored on alternate cells. */
class Grids(private val size: Float = 3f) : GlFilter(DEFAULT_VERTEX_SHADER, FRAGMENT_SHADER) {

    override var width = 0
    override var height = 0

    override fun onDraw() {
        GLES20.glUniform1f(getHandle("gridSize"), size)
    }

    override fun setFrameSize(width: Int, height: Int) {
        super.setFrameSize(width, height)
        this.width = width
        this.height = height
    }

    companion object {
        /**
         * With gridSize 3, x = 0.4 falls in cell 1 at 0.2 and is mirrored to 0.8; uv below 0.02 or
         * above 0.98 comes out black.
         */
        private const val FRAGMENT_SHADER = """precision mediump float;
uniform sampler2D sTexture;
uniform float gridSize;
varying vec2 vTextureCoord;
void main() {
    vec2 cell = floor(vTextureCoord * gridSize);
    vec2 uv = fract(vTextureCoord * gridSize);
    uv = mix(uv, 1.0 - uv, mod(cell, 2.0));
    vec4 color = texture2D(sTexture, uv);
    vec2 edge = step(vec2(0.02), uv) * step(uv, vec2(0.98));
    gl_FragColor = vec4(color.rgb * edge.x * edge.y, 1.0);
}
"""
    }
}
