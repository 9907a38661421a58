/*
 * A one-pass 3x3 weighted blur; onDraw converts blurSize into a texture-coordinate step by
 * dividing by the frame size recorded in setFrameSize.
 */
package com.example.timewarpscan.ui.shader_new.filters

import android.opengl.GLES20

/** 9-tap Gaussian blur in both directions; blurSize scales the tap distance in pixels. */
class GaussianBlur(private val blurSize: Float = 1f) : GlFilter(DEFAULT_VERTEX_SHADER, FRAGMENT_SHADER) {

    override var width = 0
    override var height = 0

    override fun onDraw() {
        // coerceAtLeast(1) keeps the divisor nonzero before the frame size is known; on a
        // 1080-wide frame with blurSize 1, step.x = 1/1080, one pixel.
        GLES20.glUniform2f(getHandle("texelStep"), blurSize / width.coerceAtLeast(1), blurSize / height.coerceAtLeast(1))
    }

    override fun setFrameSize(width: Int, height: Int) {
        super.setFrameSize(width, height)
        this.width = width
        this.height = height
    }

    companion object {
        /**
         * The centre weighs 0.25, each of the four side taps 0.125 and each of the four diagonals
         * 0.0625; the weights sum to 1, so brightness is kept.
         */
        private const val FRAGMENT_SHADER = """precision mediump float;
uniform sampler2D sTexture;
uniform vec2 texelStep;
varying vec2 vTextureCoord;
void main() {
    vec4 sum = texture2D(sTexture, vTextureCoord) * 0.25;
    sum += texture2D(sTexture, vTextureCoord + vec2(texelStep.x, 0.0)) * 0.125;
    sum += texture2D(sTexture, vTextureCoord - vec2(texelStep.x, 0.0)) * 0.125;
    sum += texture2D(sTexture, vTextureCoord + vec2(0.0, texelStep.y)) * 0.125;
    sum += texture2D(sTexture, vTextureCoord - vec2(0.0, texelStep.y)) * 0.125;
    sum += texture2D(sTexture, vTextureCoord + texelStep) * 0.0625;
    sum += texture2D(sTexture, vTextureCoord - texelStep) * 0.0625;
    sum += texture2D(sTexture, vTextureCoord + vec2(texelStep.x, -texelStep.y)) * 0.0625;
    sum += texture2D(sTexture, vTextureCoord + vec2(-texelStep.x, texelStep.y)) * 0.0625;
    gl_FragColor = sum;
}
"""
    }
}
