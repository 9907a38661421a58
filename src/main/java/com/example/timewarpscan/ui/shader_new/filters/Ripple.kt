/*
 * Makes two sets of circular ripples spread across the image over time and shifts each pixel by
 * how steep the combined wave surface is at that point. The fragment shader adds up two damped
 * sine waves from fixed centres and takes finite differences to get a slope. It adds that slope
 * straight to the texture coordinate. rippleStrength is sent as a uniform together with the
 * resolution and the elapsed seconds on each draw, after the base onDraw has run.
 */
package com.example.timewarpscan.ui.shader_new.filters

import android.opengl.GLES20

class Ripple(private val rippleStrength: Float = 50.0f) : GlFilter(
    "attribute highp vec4 aPosition;\n" +
            "attribute highp vec4 aTextureCoord;\n" +
            "varying highp vec2 vTextureCoord;\n" +
            "void main() {\n" +
            "gl_Position = aPosition;\n" +
            "vTextureCoord = aTextureCoord.xy;\n" +
            "}\n",
    RIPPLE_SHADER
) {

    override var width = 0
    override var height = 0
    /**
     * Creation time. iGlobalTime is counted from it in seconds.
     */
    private val startTime = System.currentTimeMillis()

    override fun onDraw() {
        // Runs the base class's draw step before this filter sets its uniforms.
        super.onDraw()
        GLES20.glUniform2f(getHandle("iResolution"), width.toFloat(), height.toFloat())
        GLES20.glUniform1f(
            getHandle("iGlobalTime"),
            (System.currentTimeMillis() - startTime) / 1000.0f
        )
        // rippleStrength damps the wave height, which is 1/(1 + rippleStrength·d²). At the default
        // 50 and the smallest d of about 0.693, height is 1/(1 + 24) ≈ 0.04, and larger values
        // flatten the ripples further.
        GLES20.glUniform1f(getHandle("rippleStrength"), rippleStrength)
    }

    override fun setFrameSize(width: Int, height: Int) {
        super.setFrameSize(width, height)
        this.width = width
        this.height = height
    }

    companion object {
        /**
         * uv is mapped to uvn in −1..1, with wave sources at (0.5, −0.5) and (−0.5, 0.5). Distance
         * goes through log(1 + exp(d)), so d never drops below about 0.693. The phase 2π(2.5t −
         * 10d) keeps constant where d grows by 0.25 per second, so rings travel outward at that
         * rate. normal() subtracts height values 0.01 apart, and the small result is added to uv
         * as an offset.
         */
        private const val RIPPLE_SHADER =
            "        precision highp float;\n" +
                    "\n" +
                    "uniform sampler2D sTexture;\n" +
                    "varying vec2 vTextureCoord;\n" +
                    "uniform float iGlobalTime;\n" +
                    "uniform float rippleStrength;\n" +
                    " uniform int                 isConflicted;\n" +
                    "            uniform float               exposure;\n" +
                    "\n" +
                    "vec2 params = vec2(2.5, 10.0);\n" +
                    "\n" +
                    "float wave(vec2 pos, float t, float freq, float numWaves, vec2 center) {\n" +
                    "    float d = length(pos - center);\n" +
                    "    d = log(1.0 + exp(d));\n" +
                    "    return 1.0 / (1.0 + rippleStrength * d * d) * sin(2.0 * 3.1415 * (-numWaves * d + t * freq));\n" +
                    "}\n" +
                    "\n" +
                    "float height(vec2 pos, float t) {\n" +
                    "    float w;\n" +
                    "    w = wave(pos, t, params.x, params.y, vec2(0.5, -0.5));\n" +
                    "    w += wave(pos, t, params.x, params.y, -vec2(0.5, -0.5));\n" +
                    "    return w;\n" +
                    "}\n" +
                    "\n" +
                    "vec2 normal(vec2 pos, float t) {\n" +
                    "    return vec2(\n" +
                    "        height(pos - vec2(0.01, 0), t) - height(pos, t),\n" +
                    "        height(pos - vec2(0, 0.01), t) - height(pos, t)\n" +
                    "    );\n" +
                    "}\n" +
                    "\n" +
                    "void main() {\n" +
                    "    vec2 uv = vTextureCoord.xy;\n" +
                    "    vec2 uvn = 2.0 * uv - vec2(1.0);\n" +
                    "    uv += normal(uvn, iGlobalTime);\n" +
                    "    gl_FragColor =texture2D(sTexture, uv);\n" +
                    "    \n" +
                    " \n" +
                    "}\n"
    }
}
