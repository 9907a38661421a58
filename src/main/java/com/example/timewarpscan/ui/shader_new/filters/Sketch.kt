/*
 * Renders a pencil-sketch look with a Sobel edge filter on luminance. setFrameSize stores the
 * frame size that onDraw turns into the shader's one-texel step, so it must run before drawing.
 */
package com.example.timewarpscan.ui.shader_new.filters

import android.opengl.GLES20

/** Pencil sketch: inverted Sobel edge strength on white; edgeStrength scales the lines. */
class Sketch(private val edgeStrength: Float = 1f) : GlFilter(DEFAULT_VERTEX_SHADER, FRAGMENT_SHADER) {

    override var width = 0
    override var height = 0

    override fun onDraw() {
        // One texel in texture coordinates, e.g. 1/1080 for a 1080-pixel width; coerceAtLeast(1)
        // keeps the step finite before a size arrives.
        GLES20.glUniform2f(getHandle("texelStep"), 1f / width.coerceAtLeast(1), 1f / height.coerceAtLeast(1))
        GLES20.glUniform1f(getHandle("edgeStrength"), edgeStrength)
    }

    override fun setFrameSize(width: Int, height: Int) {
        super.setFrameSize(width, height)
        this.width = width
        this.height = height
    }

    companion object {
        /**
         * h weighs the row at +1 against the row at -1 and v the column at +1 against the column
         * at -1. A flat area gives 0 and white, and a gradient length of 0.5 at strength 1 gives
         * mid grey.
         */
        private const val FRAGMENT_SHADER = """precision mediump float;
uniform sampler2D sTexture;
uniform vec2 texelStep;
uniform float edgeStrength;
varying vec2 vTextureCoord;
float lum(vec2 o) { return dot(texture2D(sTexture, vTextureCoord + o * texelStep).rgb, vec3(0.2125, 0.7154, 0.0721)); }
void main() {
    float h = -lum(vec2(-1.0, 1.0)) - 2.0 * lum(vec2(0.0, 1.0)) - lum(vec2(1.0, 1.0)) + lum(vec2(-1.0, -1.0)) + 2.0 * lum(vec2(0.0, -1.0)) + lum(vec2(1.0, -1.0));
    float v = -lum(vec2(-1.0, -1.0)) - 2.0 * lum(vec2(-1.0, 0.0)) - lum(vec2(-1.0, 1.0)) + lum(vec2(1.0, -1.0)) + 2.0 * lum(vec2(1.0, 0.0)) + lum(vec2(1.0, 1.0));
    float mag = 1.0 - clamp(length(vec2(h, v)) * edgeStrength, 0.0, 1.0);
    gl_FragColor = vec4(vec3(mag), 1.0);
}
"""
    }
}
