/*
 * Renders an inverted greyscale image tinted toward blue and blends it over the source by
 * strength; the frame size is stored but onDraw sends only strength.
 */
package com.example.timewarpscan.ui.shader_new.filters

import android.opengl.GLES20

/** Inverted grey image with a blue tint; strength mixes it over the original (0..1). */
class XRay(private val strength: Float = 0.4f) : GlFilter(DEFAULT_VERTEX_SHADER, FRAGMENT_SHADER) {

    override var width = 0
    override var height = 0

    override fun onDraw() {
        GLES20.glUniform1f(getHandle("strength"), strength)
    }

    override fun setFrameSize(width: Int, height: Int) {
        super.setFrameSize(width, height)
        this.width = width
        this.height = height
    }

    companion object {
        /**
         * Luma is inverted, so black becomes ray (0.7, 0.9, 1.0) and white becomes black; strength
         * is clamped to 0..1 and alpha is forced to 1.
         */
        private const val FRAGMENT_SHADER = """precision mediump float;
uniform sampler2D sTexture;
uniform float strength;
varying vec2 vTextureCoord;
void main() {
    vec4 color = texture2D(sTexture, vTextureCoord);
    float grey = 1.0 - dot(color.rgb, vec3(0.299, 0.587, 0.114));
    vec3 ray = vec3(grey * 0.7, grey * 0.9, grey);
    gl_FragColor = vec4(mix(color.rgb, ray, clamp(strength, 0.0, 1.0)), 1.0);
}
"""
    }
}
