/*
 * Makes the image sway horizontally: each row is shifted sideways by a sine of time and of its
 * height. onDraw uploads the resolution, strength and the seconds elapsed since construction; the
 * shader reads strength and the elapsed time.
 */
package com.example.timewarpscan.ui.shader_new.filters

import android.opengl.GLES20

/**
 * 陽炎のようにゆらゆらと。
 */
class Yurayura(private val strength: Float = 12f) : GlFilter(
    "attribute highp vec4 aPosition;\nattribute highp vec4 aTextureCoord;\nvarying highp vec2 vTextureCoord;\nvoid main() {\ngl_Position = aPosition;\nvTextureCoord = aTextureCoord.xy;\n}\n",
    FRAGMENT_SHADER
) {

    private val startTime = System.currentTimeMillis()

    override var height = 0
    override var width = 0

    override fun onDraw() {
        // resolution
        GLES20.glUniform2f(getHandle("iResolution"), width.toFloat(), height.toFloat())
        // Strength
        GLES20.glUniform1f(getHandle("strength"), strength)
        // globalTime
        val globalTime = (System.currentTimeMillis() - startTime).toFloat() / 1000.0f
        GLES20.glUniform1f(getHandle("iGlobalTime"), globalTime)
    }

    override fun setFrameSize(width: Int, height: Int) {
        super.setFrameSize(width, height)
        this.width = width
        this.height = height
    }

    companion object {
        /**
         * The shift is at most 0.1 of the width. mod(u.x, 1.0) wraps coordinates pushed past an
         * edge to the opposite side; for example, 0.05 - 0.08 samples at 0.97. Alpha is forced to
         * 1.
         */
        private const val FRAGMENT_SHADER = "precision highp float;\n" +
                "\n" +
                "uniform vec2                iResolution;\n" +
                "uniform float               iGlobalTime;\n" +
                "uniform float               strength;\n" +
                "uniform sampler2D           sTexture;\n" +
                "varying vec2                vTextureCoord;\n" +
                " uniform int                 isConflicted;\n" +
                "uniform float               exposure;\n" +
                "\n" +
                "\n" +
                "\n" +
                "void main()\n" +
                "{\n" +
                "     vec2 u = vTextureCoord.xy;\n" +
                "\n" +
                "    u.x -= sin((iGlobalTime) + (u.y * strength)) * 0.1;\n" +
                "    u.x = mod(u.x, 1.0);\n" +
                "     gl_FragColor =vec4(texture2D(sTexture, u).rgb, 1.0);\n" +
                "   \n" +
                "}"

    }
}
