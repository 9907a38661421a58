/*
 * Applies an old-TV look to the sampled texture: moving scanlines, striped brightening, a colour
 * bleed from a slightly offset sample, fixed per-pixel noise, a faint radial darkening and a 10%
 * blend toward white. onDraw uploads the per-frame uniforms. The iResolution it sends comes from
 * setFrameSize, so that must run before the first draw or the scanline and stripe frequencies are
 * computed from zero.
 */
package com.example.timewarpscan.ui.shader_new.filters

import android.opengl.GLES20

/**
 * strength scales the offset sample that is added on top of the base colour; the default 0.2 adds
 * a fifth of the neighbouring colour, so bright areas can go above 1.0.
 */
class Tv2(private val strength: Float = 0.2f) : GlFilter(
    "attribute highp vec4 aPosition;\nattribute highp vec4 aTextureCoord;\nvarying highp vec2 vTextureCoord;\nvoid main() {\ngl_Position = aPosition;\nvTextureCoord = aTextureCoord.xy;\n}\n",
    FRAGMENT_SHADER
)  {

    private var iFrame = 0
    private val startTime = System.currentTimeMillis()

    override var height = 0
    override var width = 0

    override fun onDraw() {
        // iFrame
        GLES20.glUniform1f(getHandle("iFrame"), iFrame++.toFloat())
        // Strength
        GLES20.glUniform1f(getHandle("strength"), strength)
        // resolution
        GLES20.glUniform2f(getHandle("iResolution"), width.toFloat(), height.toFloat())
        // globalTime
        val globalTime = (System.currentTimeMillis() - startTime).toFloat() / 1000.0f
        // Seconds since construction, not since the first draw; for example, 2500 ms gives 2.5.
        // The shader adds this to uv.y, so the scanlines scroll over time.
        GLES20.glUniform1f(getHandle("iGlobalTime"), globalTime)
    }

    override fun setFrameSize(width: Int, height: Int) {
        super.setFrameSize(width, height)
        this.width = width
        this.height = height
    }

    companion object {
        /**
         * The scanline factor ranges from 0.9 down to -0.1. The smoothstep edges are reversed, so
         * the stripe term is 1 where the sine is below 0.3 and 0 above 0.5. At a corner the radial
         * factor is smoothstep(0.8, 1.0, about 0.859), which is roughly 0.21; the centre keeps
         * 1.0.
         */
        private const val FRAGMENT_SHADER = "  " +
                "precision lowp float;\n" +
                "\n" +
                "  uniform vec2                iResolution;\n" +
                "  uniform float               iGlobalTime;\n" +
                "  uniform float               strength;\n" +
                "  uniform sampler2D           sTexture;\n" +
                "  varying vec2                vTextureCoord;\n" +
                "   uniform int                 isConflicted;\n" +
                "  uniform float               exposure;\n" +
                "\n" +
                "\n" +
                "void main(){\n" +
                "\n" +
                "   vec2 uv = vTextureCoord;\n" +
                "   vec3 camColor = texture2D(sTexture, uv).rgb;\n" +
                "   \n" +
                "  // Add movement to scanlines\n" +
                "  float scanline = 0.9 - abs(sin((uv.y + iGlobalTime) * iResolution.y * 0.05));\n" +
                "  camColor *= scanline;\n" +
                "\n" +
                "  // Introduce glitches\n" +
                "  float glitch = smoothstep(0.5, 0.3, sin(uv.x * iResolution.x * 90.0 + iGlobalTime));\n" +
                "  camColor += glitch * vec3(0.1);\n" +
                "  \n" +
                "  \n" +
                "  // Simulate color bleeding\n" +
                "  vec2 offset = vec2(0.001, 0.001);\n" +
                "  vec3 colorBleed = texture2D(sTexture, uv + offset).rgb;\n" +
                "  camColor += strength * colorBleed;\n" +
                "  \n" +
                "   // Apply VHS noise\n" +
                "  float noise = 0.1 * (fract(sin(dot(uv, vec2(12.9898, 78.233))) * 43758.5453) - 0.5);\n" +
                "  camColor += vec3(noise);\n" +
                "  \n" +
                "  \n" +
                "   vec2 distortedUV = uv * 2.0 - 1.0;\n" +
                "  float radius = length(distortedUV * 0.1);\n" +
                "  camColor *= smoothstep(0.8, 1.0, 1.0 - radius);\n" +
                "  \n" +
                "  // Simulate CRT phosphor glow\n" +
                "  camColor = mix(camColor, vec3(1.0), 0.1);\n" +
                "   gl_FragColor =vec4(camColor, 1.0);\n" +
                "\n" +
                "}"


    }
}
