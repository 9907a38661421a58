/*
 * Mirrors a texture around the frame's vertical centre line by remapping each fragment's
 * horizontal texture coordinate in a GLSL fragment shader. The constructor's mirrorConcise value
 * is sent as a uniform of the same name. setFrameSize keeps the size for iResolution, and onDraw
 * pushes these uniforms each frame along with a growing frame counter.
 */
package com.example.timewarpscan.ui.shader_new.filters

import android.opengl.GLES20

class Mirror(private val mirrorConcise: Float ) : GlFilter(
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
    /**
     * Frame counter sent as iFrame. It goes up by one on every onDraw call.
     */
    private var iFrame = 0

    override fun onDraw() {
        GLES20.glUniform1f(getHandle("iFrame"), iFrame++.toFloat())
        GLES20.glUniform2f(
            getHandle("iResolution"),
            width.toFloat(),
            height.toFloat()
        )
        GLES20.glUniform1f(getHandle("mirrorConcise"), mirrorConcise)


    }

    override fun setFrameSize(width: Int, height: Int) {
        super.setFrameSize(width, height)
        this.width = width
        this.height = height
    }

    companion object {
        /**
         * flipCoord.x is mirrorConcise minus x, and both branches sample by distance from 0.5, so
         * the two sides come out as mirror images. With mirrorConcise 1.0, x 0.2 gives 0.8 and
         * samples 0.3, and x 0.8 gives 0.2 and also samples 0.3. x 0.5 samples 0.0, and both edges
         * sample 0.5.
         */
        private const val FRAGMENT_SHADER = "precision highp float;\n" +
                "\n" +
                "uniform vec2                iResolution;\n" +
                "uniform float               iGlobalTime;\n" +
                "uniform float               mirrorConcise;\n" +
                "uniform sampler2D           sTexture;\n" +
                "varying vec2                vTextureCoord;\n" +
                " uniform int                isConflicted;\n" +
                "uniform float               exposure;\n" +
                "\n" +
                "void main()\n" +
                "{\n" +
                "    vec2 flipCoord = vec2(mirrorConcise-vTextureCoord.x, vTextureCoord.y);\n" +
                "\n" +
                "    if (flipCoord.x >= 0.5){\n" +
                "       gl_FragColor = texture2D(sTexture, vec2(flipCoord.x - 0.5, flipCoord.y));\n" +
                "    }else{\n" +
                "        gl_FragColor = texture2D(sTexture, vec2(0.5 - flipCoord.x, flipCoord.y));\n" +
                "    }\n" +
                "   \n" +
                "}"
    }
}
