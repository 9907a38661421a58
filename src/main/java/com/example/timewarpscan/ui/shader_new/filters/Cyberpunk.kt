/*
 * Tints the image toward magenta-blue and overlays a fine sinusoidal grid: the shader scales red
 * by 1.2, green by 0.8 and blue by 1.5, then adds 0.1 * sin(x * punk) * sin(y * punk) to each
 * channel. onDraw uploads punk, the frame size from setFrameSize and the seconds since
 * construction on every draw.
 */
package com.example.timewarpscan.ui.shader_new.filters

import android.opengl.GLES20

/**
 * punk is the grid's angular frequency in texture units; the default 500 gives a period of 2π/500
 * ≈ 0.0126, about 80 cycles across the frame.
 */
class Cyberpunk(private var punk: Float = 500f) : GlFilter(
    "attribute highp vec4 aPosition;\nattribute highp vec4 aTextureCoord;\nvarying highp vec2 vTextureCoord;\nvoid main() {\ngl_Position = aPosition;\nvTextureCoord = aTextureCoord.xy;\n}\n",
    FRAGMENT_SHADER
) {
    private val startTime: Long = System.currentTimeMillis()
    override var width = 0
    override var height = 0
    companion object {
        /**
         * Channels pushed above 1.0 are clamped when written to a normalized framebuffer.
         */
        private const val FRAGMENT_SHADER = "        precision mediump float;\n" +
                "\n" +
                "        uniform vec2                iResolution;\n" +
                "        uniform float               iGlobalTime;\n" +
                "        uniform float               punk;\n" +
                "        uniform sampler2D           sTexture;\n" +
                "        varying vec2                vTextureCoord;\n" +
                "        \n" +
                "   \n" +
                "      \n" +
                "      void main(){\n" +
                "      \n" +
                "         vec2 uv = vTextureCoord;\n" +
                "         vec3 camColor = texture2D(sTexture, uv).rgb;\n" +
                "         \n" +
                "         vec3 cyberpunkColor = vec3(\n" +
                "    camColor.r * 1.2, // Red channel enhancement\n" +
                "    camColor.g * 0.8, // Green channel reduction\n" +
                "    camColor.b * 1.5  // Blue channel enhancement\n" +
                ");\n" +
                "\n" +
                "        // Add some noise for a cyberpunk look\n" +
                "        float noise = 0.1 * sin(uv.x * punk) * sin(uv.y * punk);\n" +
                "        cyberpunkColor += vec3(noise);\n" +
                "        gl_FragColor = vec4(cyberpunkColor, 1.0);\n" +
                "\n" +
                "      }"
    }

    override fun onDraw() {
        GLES20.glUniform1f(getHandle("punk"), punk)
        GLES20.glUniform2f(getHandle("iResolution"), width.toFloat(), height.toFloat())
        // Milliseconds since startTime divided by 1000, e.g. 2500 ms gives 2.5.
        val t = (System.currentTimeMillis() - startTime).toFloat() / 1000f
        GLES20.glUniform1f(getHandle("iGlobalTime"), t)
    }

    override fun setFrameSize(width: Int, height: Int) {
        super.setFrameSize(width, height)
        this.width = width
        this.height = height
    }
}
