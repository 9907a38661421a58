/*
 * Ripples the image sideways with a wave that travels over time: the shader shifts each pixel's
 * horizontal lookup by a sine of its vertical position plus the elapsed seconds. onDraw uploads
 * strength, the frame size recorded by setFrameSize and the time since construction on every draw.
 */
package com.example.timewarpscan.ui.shader_new.filters

import android.opengl.GLES20

class Deform(private val strength: Float) : GlFilter(
    "attribute highp vec4 aPosition;\nattribute highp vec4 aTextureCoord;\nvarying highp vec2 vTextureCoord;\nvoid main() {\ngl_Position = aPosition;\nvTextureCoord = aTextureCoord.xy;\n}\n",
    FRAGMENT_SHADER
) {
    private val startTime: Long = System.currentTimeMillis()
    override var width:Int = 0
    override var height:Int = 0
    private var iFrame: Int = 0
    

    companion object {
        /**
         * The shift is sin((y + t) * 10) * 0.5 * 0.05 * strength, so strength 1 moves pixels at
         * most 0.025 of the width. One wave spans 2π/10 ≈ 0.63 in y and passes a given row every
         * 0.63 s.
         */
        private const val FRAGMENT_SHADER = "precision highp float;\n" +
                "\n" +
                "uniform vec2                iResolution;\n" +
                "    uniform float               iGlobalTime;\n" +
                "uniform float               strength;\n" +
                "uniform sampler2D           sTexture;\n" +
                "varying vec2                vTextureCoord;\n" +
                " uniform int                 isConflicted;\n" +
                "uniform float               exposure;\n" +
                "\n" +
                " const float waveAmplitude = 0.5;\n" +
                " const float waveSpeed= 0.05;\n" +
                " const float waveFrequency = 20.0;\n" +
                "\n" +
                "void main()\n" +
                "{\n" +
                "     vec2 uv = vTextureCoord.xy;\n" +
                "     float currentPixel = uv.y;\n" +
                "\n" +
                "    float waveu = sin((currentPixel + iGlobalTime) * 10.0) * waveAmplitude * waveSpeed* strength;\n" +
                "    gl_FragColor = texture2D(sTexture, uv + vec2(waveu, 0));\n" +
                "    \n" +
                "    \n" +
                "   \n" +
                "}"
    }
    override fun onDraw() {
        GLES20.glUniform1f(getHandle("iFrame"), iFrame++.toFloat())
        GLES20.glUniform2f(getHandle("iResolution"), width.toFloat(), height.toFloat())
        GLES20.glUniform1f(getHandle("strength"), strength)
        // Measured from startTime, so each new instance starts the wave from the same phase.
        val t = (System.currentTimeMillis() - startTime).toFloat() / 1000f
        GLES20.glUniform1f(getHandle("iGlobalTime"), t)
    }

    override fun setFrameSize(width: Int, height: Int) {
        super.setFrameSize(width, height)
        this.width = width
        this.height = height
    }

}
