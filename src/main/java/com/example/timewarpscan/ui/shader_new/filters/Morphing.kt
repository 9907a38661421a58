/*
 * Bends the image outward from its centre by scaling each fragment's offset from the middle by an
 * amount that grows with distance. The integer funFactor is sent as a float uniform that
 * multiplies the whole bend. setFrameSize keeps the frame size, and onDraw sends it along with a
 * frame counter and the seconds since creation.
 */
package com.example.timewarpscan.ui.shader_new.filters

import android.opengl.GLES20

/**
 * funFactor must be positive for the usual bulge. At 0 every fragment samples the texture centre,
 * and a negative value also turns the image through the centre.
 */
class Morphing(private val funFactor: Int = 5) : GlFilter(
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
     * Creation time. iGlobalTime is measured from it in seconds.
     */
    private val startTime = System.currentTimeMillis()

    override fun onDraw() {
        GLES20.glUniform1f(getHandle("iFrame"), iFrame++.toFloat())
        GLES20.glUniform1f(getHandle("funFactor"), funFactor.toFloat())
        GLES20.glUniform2f(getHandle("iResolution"), width.toFloat(), height.toFloat())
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
         * The shader centres the coordinates so xy runs from −0.5 to 0.5. The parenthesised pair
         * for b uses GLSL's comma operator, so b takes the second min, the vertical distance to
         * the nearer edge. Scaling xy by funFactor·(l² + b²) keeps the centre fixed. With
         * funFactor 5 at xy (0.1, 0), c = 0.01 + 0.25 = 0.26, so it samples 0.5 + 0.13 = 0.63. At
         * a corner b is 0 and c is 0.5, so the sample lands at 1.75, outside the texture, where
         * the texture's wrap mode decides the colour.
         */
        private const val FRAGMENT_SHADER = "precision highp float;\n" +
                "\n" +
                "uniform vec2                iResolution;\n" +
                "uniform float               iGlobalTime;\n" +
                "uniform float               funFactor;\n" +
                "uniform sampler2D           sTexture;\n" +
                "varying vec2                vTextureCoord;\n" +
                "\n" +
                "\n" +
                "    \n" +
                "\n" +
                "\n" +
                "void main()\n" +

                "{\n" +
                "    vec2 xy = (vTextureCoord - 0.5);\n" +
                "      float l = length(xy);\n" +
                "\n" +
                "    float b = (\n" +
                "        min(abs(xy.x-0.5), abs(xy.x+0.5)), \n" +
                "        min(abs(xy.y-0.5), abs(xy.y+0.5))\n" +
                "        );\n" +
                "    \n" +
                "    float c = l*l + b*b;\n" +
                "    vec2 xy2 = xy * funFactor *c ;\n" +
                "    vec2 uv2 = xy2 + 0.5;\n" +
                "    \n" +
                "    \n" +
                "    gl_FragColor = vec4( texture2D(sTexture, uv2));\n" +
                "    \n" +
                "    \n" +
                "   \n" +
                "}"
    }
}
