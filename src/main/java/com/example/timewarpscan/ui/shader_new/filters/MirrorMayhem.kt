/*
 * Draws a tunnel of seven nested, shrinking copies of the texture, each one squeezed into its own
 * rectangle by the fragment shader. The constructor's frameLocation sets how far each rectangle's
 * corner moves from the last one. setFrameSize keeps the size for iResolution. onDraw sends a
 * frame counter, the resolution, frameLocation and the seconds since creation as uniforms on each
 * draw.
 */
package com.example.timewarpscan.ui.shader_new.filters

import android.opengl.GLES20

class MirrorMayhem(private val frameLocation: Float) : GlFilter(
    "attribute highp vec4 aPosition;\n" +
            "attribute highp vec4 aTextureCoord;\n" +
            "varying highp vec2 vTextureCoord;\n" +
            "void main() {\n" +
            "gl_Position = aPosition;\n" +
            "vTextureCoord = aTextureCoord.xy;\n" +
            "}\n",
    FRAGMENT_SHADER
) {

    override var width = 0
    override var height = 0
    private var iFrame = 0
    /**
     * Creation time in milliseconds. onDraw subtracts it from the current time and divides by 1000
     * to get iGlobalTime in seconds.
     */
    private val startTime = System.currentTimeMillis()

    override fun onDraw() {
        GLES20.glUniform1f(getHandle("iFrame"), iFrame++.toFloat())
        GLES20.glUniform2f(getHandle("iResolution"), width.toFloat(), height.toFloat())
        GLES20.glUniform1f(getHandle("frameLocation"), frameLocation)
        GLES20.glUniform1f(
            getHandle("iGlobalTime"),
            (System.currentTimeMillis() - startTime) / 1000.0f
        )
    }

    override fun setFrameSize(width: Int, height: Int) {
        super.setFrameSize(width, height)
        this.width = width
        this.height = height
    }

    companion object {
        /**
         * The shader tests seven rectangles in order, and each hit overwrites gl_FragColor, so the
         * last rectangle containing uv wins. (uv - location)/size maps that rectangle onto the
         * whole texture. Size shrinks by 0.15 per step (1.0, 0.85 … 0.10), while location moves by
         * 0.125/0.85 ≈ 0.147 times frameLocation. With frameLocation 1, rectangle two spans 0.147
         * to 0.997, so uv 0.5 samples (0.5 − 0.147)/0.85 ≈ 0.415. With frameLocation 0, every
         * rectangle shares the origin corner.
         */
        private const val FRAGMENT_SHADER = "         precision highp float;\n" +
                "\n" +
                "         uniform vec2                iResolution;\n" +
                "         uniform float               iGlobalTime;\n" +
                "         uniform float               frameLocation;\n" +
                "         uniform sampler2D           sTexture;\n" +
                "         varying vec2                vTextureCoord;\n" +
                "         \n" +
                "         \n" +
                "    \n" +
                " \n" +
                " \n" +
                "bool insideRectangle(in vec2 uv, in vec2 location, in vec2 size) {\n" +
                "    return \n" +
                "        uv.x >= location.x && \n" +
                "        uv.x <= location.x + size.x && \n" +
                "        uv.y >= location.y && \n" +
                "        uv.y <= location.y + size.y ;\n" +
                "}\n" +
                "\n" +
                "   void main(){\n" +
                "          \n" +
                "           \tvec2 uv = vTextureCoord.xy;\n" +
                "           \tvec2 start_incr = vec2(0.125,0.125);\n" +
                "             vec2 size_incr = vec2(0.85,0.85);\n" +
                " \n" +
                "     vec2 location = vec2(0.0);\n" +
                "         vec2 size = vec2(1.0);\n" +
                "         for(int i = 0; i < 7; i++) {\n" +
                "             if (insideRectangle(uv, location, size)) {\n" +
                "                 gl_FragColor = texture2D(sTexture, (uv - location)/size);\n" +
                "             }\n" +
                "             location += start_incr / size_incr * frameLocation;\n" +
                "             size += size_incr - vec2(1.0);\n" +
                "         }\n" +
                "          \n" +
                "   }"
    }
}
