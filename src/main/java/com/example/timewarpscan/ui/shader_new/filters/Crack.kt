/*
 * Draws a shattered-glass pattern over the image: the shader scatters 30 pseudo-random points
 * around a fixed point, finds the two nearest to each pixel, lights up pixels near the boundary
 * between them and shifts each cell's texture lookup by a per-cell amount. crackRange sets how far
 * the points spread, and setFrameSize supplies the resolution that onDraw uploads on every draw.
 */
package com.example.timewarpscan.ui.shader_new.filters

import android.opengl.GLES20

class Crack(private val crackRange: Float) : GlFilter(
    "attribute highp vec4 aPosition;\nattribute highp vec4 aTextureCoord;\nvarying highp vec2 vTextureCoord;\nvoid main() {\ngl_Position = aPosition;\nvTextureCoord = aTextureCoord.xy;\n}\n",
    FRAGMENT_SHADER
) {

    companion object {
        /**
         * p maps x to -1..1 and y to ±height/width, e.g. (1, 1.778) at the top-right of a
         * 1080x1920 frame. getRandomValue returns values in (-1, 1], so a point's distance |r|^2 *
         * crackRange lies in 0..crackRange and clusters near (0.1, -0.2), and the angle takes one
         * of 33 steps of 0.4π. The col term nears zero where a pixel is equally far from its two
         * nearest points, so 0.0007/col peaks on cell borders. Values under 0.3, or from points
         * closer than 0.004, are cut, and col blends the inverted colour over the image.
         */
        private const val FRAGMENT_SHADER = "\n" +
                "precision highp float;\n" +
                "\n" +
                "uniform vec2 iResolution;\n" +
                "uniform float iGlobalTime;\n" +
                "uniform float crackRange;\n" +
                "uniform sampler2D sTexture;\n" +
                "uniform int isConflicted;\n" +
                "uniform float exposure;\n" +
                "varying vec2 vTextureCoord;\n" +
                "\n" +
                "// Generates a pseudo-random value between 0 and 1\n" +
                "float getRandomValue(vec2 seed) {\n" +
                "    return 1.0 - 2.0 * fract(sin(seed.x * 253.13 + seed.y * 341.41) * 589.19);\n" +
                "}\n" +
                "\n" +
                "void main() {\n" +
                "    vec2 fragCoord = vTextureCoord * iResolution.xy;\n" +
                "    vec2 p = (fragCoord * 2.0 - iResolution.xy) / iResolution.x;\n" +
                "\n" +
                "    vec2 closestCrack = vec2(1E3);\n" +
                "    vec2 secondClosestCrack = vec2(1E4);\n" +
                "    vec2 crackCenter = vec2(0.1, -0.2);\n" +
                "\n" +
                "    for (int c = 0; c < 30; c++) {\n" +
                "        float angle = floor(getRandomValue(vec2(float(c), 387.44)) * 16.0) * 3.1415 * 0.4 - 0.5;\n" +
                "        float dist = pow(abs(getRandomValue(vec2(float(c), 78.21))), 2.0) * crackRange;\n" +
                "        vec2 vc = vec2(\n" +
                "            crackCenter.x + cos(angle) * dist + getRandomValue(vec2(float(c), 349.3)) * 0.007,\n" +
                "            crackCenter.y + sin(angle) * dist + getRandomValue(vec2(float(c), 912.7)) * 0.007\n" +
                "        );\n" +
                "\n" +
                "        if (length(vc - p) < length(closestCrack - p)) {\n" +
                "            secondClosestCrack = closestCrack;\n" +
                "            closestCrack = vc;\n" +
                "        } else if (length(vc - p) < length(secondClosestCrack - p)) {\n" +
                "            secondClosestCrack = vc;\n" +
                "        }\n" +
                "    }\n" +
                "\n" +
                "    float col = abs(length(dot(p - closestCrack, normalize(closestCrack - secondClosestCrack))) - length(dot(p - secondClosestCrack, normalize(closestCrack - secondClosestCrack)))) + 0.002 * length(p - crackCenter);\n" +
                "    col = 0.0007 / col;\n" +
                "    if (length(closestCrack - secondClosestCrack) < 0.004) col = 0.0;\n" +
                "    if (col < 0.3) col = 0.0;\n" +
                "\n" +
                "    vec4 tex = texture2D(sTexture, (fragCoord) / iResolution.xy + getRandomValue(closestCrack) * 0.02);\n" +
                "    gl_FragColor = col * vec4(vec3(1.0 - tex.xyz), 1.0) + (1.0 - col) * tex;\n" +
                "    \n" +
                "        \n" +
                "}\n"
    }

    override var width: Int = 0
    override var height: Int = 0
    /**
     * Post-incremented, so the first draw sends 0.
     */
    private var iFrame: Int = 0

    override fun onDraw() {
        GLES20.glUniform1f(getHandle("iFrame"), (iFrame++).toFloat())
        GLES20.glUniform2f(getHandle("iResolution"), width.toFloat(), height.toFloat())
        GLES20.glUniform1f(getHandle("crackRange"), this.crackRange)
    }

    override fun setFrameSize(width: Int, height: Int) {
        super.setFrameSize(width, height)
        this.width = width
        this.height = height
    }
}
