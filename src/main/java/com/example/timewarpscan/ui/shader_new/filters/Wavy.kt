/*
 * Warps the texture by offsetting each sample coordinate with two value-noise fields, scaled by
 * waveLevel. onDraw uploads the frame counter, the resolution and waveLevel. The noise depends
 * only on the texture coordinate, so the warp pattern is the same on every frame.
 */
package com.example.timewarpscan.ui.shader_new.filters

import android.opengl.GLES20

/**
 * waveLevel is the largest displacement in texture units. The noise lies in [0, 1), so a value of
 * 0.02 shifts samples by up to 2% of each axis toward larger x and y, which is about 21 px on a
 * frame 1080 pixels wide.
 */
class Wavy(private val waveLevel: Float) : GlFilter(
    "attribute highp vec4 aPosition;\nattribute highp vec4 aTextureCoord;\nvarying highp vec2 vTextureCoord;\nvoid main() {\ngl_Position = aPosition;\nvTextureCoord = aTextureCoord.xy;\n}\n",
    FRAGMENT_SHADER
) {

    private var iFrame = 0

    override var height = 0
    override var width = 0

    override fun onDraw() {
        // iFrame
        GLES20.glUniform1f(getHandle("iFrame"), iFrame++.toFloat())
        // resolution
        GLES20.glUniform2f(getHandle("iResolution"), width.toFloat(), height.toFloat())
        // wave level
        GLES20.glUniform1f(getHandle("waveLevel"), waveLevel)

    }

    override fun setFrameSize(width: Int, height: Int) {
        super.setFrameSize(width, height)
        this.width = width
        this.height = height
    }

    companion object {
        /**
         * mod289 keeps the hash inputs small enough for float precision, and perm hashes lattice
         * coordinates as (34x + 1)x mod 289. noise3d maps the hash at each corner of the enclosing
         * unit cube into [0, 1) with fract(k / 41). It then blends the corners trilinearly, using
         * the fade d*d*(3 - 2d). Scaling uv by 10 puts ten lattice cells across each axis, and z
         * values of 0 and 1 give v1 and v2 independent fields.
         */
        private const val FRAGMENT_SHADER = "precision highp float;\n" +
                "\n" +
                "uniform vec2                iResolution;\n" +
                "uniform float               iGlobalTime;\n" +
                "uniform float               waveLevel;\n" +
                "uniform sampler2D           sTexture;\n" +
                "varying vec2                vTextureCoord;\n" +
                " uniform int                 isConflicted;\n" +
                "uniform float               exposure;\n" +
                "\n" +
                "\n" +
                "float mod289(float x)\n" +
                "{\n" +
                "    return x - floor(x * (1.0 / 289.0)) * 289.0;\n" +
                "}\n" +
                "\n" +
                "vec4 mod289(vec4 x)\n" +
                "{\n" +
                "    return x - floor(x * (1.0 / 289.0)) * 289.0;\n" +
                "}\n" +
                "\n" +
                "vec4 perm(vec4 x)\n" +
                "{\n" +
                "    return mod289(((x * 34.0) + 1.0) * x);\n" +
                "}\n" +
                "\n" +
                "float noise3d(vec3 p)\n" +
                "{\n" +
                "    vec3 a = floor(p);\n" +
                "    vec3 d = p - a;\n" +
                "    d = d * d * (3.0 - 2.0 * d);\n" +
                "\n" +
                "    vec4 b = a.xxyy + vec4(0.0, 1.0, 0.0, 1.0);\n" +
                "    vec4 k1 = perm(b.xyxy);\n" +
                "    vec4 k2 = perm(k1.xyxy + b.zzww);\n" +
                "\n" +
                "    vec4 c = k2 + a.zzzz;\n" +
                "    vec4 k3 = perm(c);\n" +
                "    vec4 k4 = perm(c + 1.0);\n" +
                "\n" +
                "    vec4 o1 = fract(k3 * (1.0 / 41.0));\n" +
                "    vec4 o2 = fract(k4 * (1.0 / 41.0));\n" +
                "\n" +
                "    vec4 o3 = o2 * d.z + o1 * (1.0 - d.z);\n" +
                "    vec2 o4 = o3.yw * d.x + o3.xz * (1.0 - d.x);\n" +
                "\n" +
                "    return o4.y * d.y + o4.x * (1.0 - d.y);\n" +
                "}\n" +
                "\n" +
                "\n" +
                "void main()\n" +
                "{\n" +
                "     vec2 uv = vTextureCoord.xy;\n" +
                "  float v1 = noise3d(vec3(uv * 10.0, 0.0));\n" +
                "  float v2 = noise3d(vec3(uv * 10.0, 1.0));\n" +
                "\n" +
                "     vec4 color  = texture2D(sTexture, uv + vec2(v1, v2) * waveLevel);\n" +
                "     gl_FragColor =color;\n" +
                "\n" +
                "   \n" +
                "}"

    }
}
