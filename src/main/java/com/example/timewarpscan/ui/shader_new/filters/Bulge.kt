/*
 * Magnifies a circular region in the middle of the frame: the fragment shader pulls texture
 * coordinates within radius 0.25 of the center inward, by an amount set by scale. The host side
 * keeps the frame size from setFrameSize and, on every onDraw, uploads the resolution, scale and
 * the height-to-width ratio that the shader uses to keep the bulge round on non-square frames.
 */
package com.example.timewarpscan.ui.shader_new.filters

import android.opengl.GLES20

class Bulge(private var scale: Float = 0.5f) : GlFilter(
    "attribute highp vec4 aPosition;\nattribute highp vec4 aTextureCoord;\nvarying highp vec2 vTextureCoord;\nvoid main() {\ngl_Position = aPosition;\nvTextureCoord = aTextureCoord.xy;\n}\n",
    FRAGMENT_SHADER
) {
    override var width: Int = 0
    override var height:Int = 0

    companion object {
        /**
         * The y coordinate is stretched about 0.5 by aspectRatio only to measure the distance, and
         * the warp is then applied to the plain coordinate. Inside the circle percent = (1 - (r -
         * d)/r * scale)^2. With scale 0.5 at the center it is 0.25, so the sample lands four times
         * closer to the center. At d = r it is 1, so the edge of the bulge joins the untouched
         * image.
         */
        private const val FRAGMENT_SHADER =
                "precision highp float;\n" +
                        "\n" +
                        "uniform vec2                iResolution;\n" +
                        "uniform float               iGlobalTime;\n" +
                        "uniform float               scale;\n" +
                        "uniform float               aspectRatio;\n" +
                        "uniform sampler2D           sTexture;\n" +
                        "varying vec2                vTextureCoord;\n" +
                        " uniform int                 isConflicted;\n" +
                        "uniform float               exposure;\n" +
                        "\n const float radius = 0.25;\n " +
                        "const vec2 center = vec2(0.5, 0.5);\n" +
                        " \n" +
                        "\n" +
                        "void main()\n" +
                        "{\n" +
                        "    vec2 textureCoordinate = vTextureCoord;\n" +
                        "    vec2 textureCoordinateToUse = vec2(textureCoordinate.x, (textureCoordinate.y * aspectRatio + 0.5 - 0.5 * aspectRatio));\n" +
                        "    float dist = distance(center, textureCoordinateToUse);\n" +
                        "    \n" +
                        "    textureCoordinateToUse = textureCoordinate;\n" +
                        "    \n" +
                        "    if (dist < radius){\n" +
                        "        textureCoordinateToUse -= center;\n" +
                        "        float percent = 1.0 - ((radius - dist) / radius) * scale;\n" +
                        "        percent = percent * percent;\n" +
                        "        \n" +
                        "        textureCoordinateToUse = textureCoordinateToUse * percent;\n" +
                        "        textureCoordinateToUse += center;\n" +
                        "    }\n" +
                        "\n" +
                        "     gl_FragColor =texture2D(sTexture, textureCoordinateToUse);\n" +
                        "    \n" +
                        "  \n" +
                        "   \n" +
                        "}"
    }

    override fun onDraw() {
        GLES20.glUniform2f(getHandle("iResolution"), width.toFloat(), height.toFloat())
        GLES20.glUniform1f(getHandle("scale"), scale)
        // The ratio is sent again on each draw, so the program has the current value whenever it
        // runs. This is float division: a zero width gives Infinity, or NaN while both sizes are
        // still 0.
        setAspectRatio(height.toFloat() / width.toFloat())
    }

    private fun setAspectRatio(aspectRatio: Float) {
        GLES20.glUniform1f(getHandle("aspectRatio"), aspectRatio)
    }

    override fun setFrameSize(width: Int, height: Int) {
        super.setFrameSize(width, height)
        this.width = width
        this.height = height
        setAspectRatio(height.toFloat() / width.toFloat())
    }
}
