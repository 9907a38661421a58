/*
 * Spins the image around a point near the frame's lower-left quarter and tiles it so the rotated
 * picture fills the frame. The fragment shader builds the coordinate change from 3×3 matrices and
 * wraps the result with mod. The constructor's speed divides elapsed time to give the angle.
 * onDraw sends it with a frame counter, the resolution and the elapsed seconds, and setFrameSize
 * supplies the width/height ratio the shader uses.
 */
package com.example.timewarpscan.ui.shader_new.filters

import android.opengl.GLES20

class Rotation(private val speed: Float = 6.0f) : GlFilter(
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
     * Creation time. The rotation angle is counted from it.
     */
    private val startTime = System.currentTimeMillis()

    override fun onDraw() {
        GLES20.glUniform1f(getHandle("iFrame"), iFrame++.toFloat())
        GLES20.glUniform2f(getHandle("iResolution"), width.toFloat(), height.toFloat())
        GLES20.glUniform1f(getHandle("speed"), speed)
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
         * GLSL fills a mat3 column by column, so trans2d puts its offset in the third row. The
         * product works out to q = (uv − k)·r − k, with k = (0.5, 0.5·b). p[0][2] and p[1][2] read
         * q back, y is scaled by width/height, and mod wraps both into 0..1. At time 0, r is
         * identity, so a square frame samples uv unchanged. The angle is time/speed, so speed 6
         * turns once every 2π·6 ≈ 37.7 s.
         */
        private const val FRAGMENT_SHADER = "precision highp float;\n" +
                "\n" +
                "uniform vec2                iResolution;\n" +
                "uniform float               iGlobalTime;\n" +
                "uniform float               speed;\n" +
                "uniform sampler2D           sTexture;\n" +
                "varying vec2                vTextureCoord;\n" +
                " uniform int                 isConflicted;\n" +
                "uniform float               exposure;\n" +
                "\n" +
                "     mat3 rotationZ( in float angle ) {\n" +
                "         return mat3(cos(angle),-sin(angle),0, sin(angle),cos(angle),0,0,0,1 );\n" +
                "    }\n" +
                "    \n" +
                "    mat3 trans2d( in vec2 v ) {\n" +
                "    \treturn mat3(1,0,v.x,\n" +
                "                    0,1,v.y,\n" +
                "                    0,0,1);\n" +
                "                    \n" +
                "    }\n" +
                "\n" +
                "    \n" +
                "void main()\n" +
                "{\n" +
                "     vec2 uv = vTextureCoord.xy;\n" +
                "    \n" +
                "    float a = iResolution.x/iResolution.y;\n" +
                "    float b = iResolution.y/iResolution.x;\n" +
                "    \n" +
                "    float zoom = (sin(iGlobalTime))*3.0;\n" +
                "    vec2 center = vec2(uv.x/2.0, uv.y/2.0)/zoom;\n" +
                "    \n" +
                "    vec2 c= vec2(-0.5,-0.5*b);\n" +
                "    mat3 r = rotationZ(iGlobalTime/speed);\n" +
                "    \n" +
                "    mat3 p =trans2d(uv)*trans2d(c)*r * (trans2d(c));\n" +
                "    vec2  aVec3 =vec2(mod( p[0][2],1.0),mod(p[1][2]*a,1.0));\n" +
                "    gl_FragColor =texture2D(sTexture, aVec3);\n" +
                "\n" +
                "}"
    }
}
