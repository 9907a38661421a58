/*
 * Distorts the camera image with a scrolling noise texture: the shader reads a bump value from a
 * second texture, shifted over time, and offsets the lookup into the main image by it. The
 * constructor decodes the noise bitmap and setup uploads it after the base setup has run. Each
 * onDraw then sends the elapsed time, the size and buzzValue, and binds the noise texture to unit
 * 3.
 */
package com.example.timewarpscan.ui.shader_new.filters

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.opengl.GLES20
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.shader_new.egl.EglUtil

class Buzz(context: Context, private val buzzValue: Float) : GlFilter(
    "attribute highp vec4 aPosition;\nattribute highp vec4 aTextureCoord;\nvarying highp vec2 vTextureCoord;\nvoid main() {\ngl_Position = aPosition;\nvTextureCoord = aTextureCoord.xy;\n}\n",
    FRAGMENT_SHADER
) {

    companion object {
        /**
         * The bump lookup moves by 0.05 per second along both axes, e.g. 0.1 after 2 s. Bump
         * channels in 0..1 give a horizontal shift of up to 0.01 and a vertical shift of up to
         * buzzValue, and alpha is forced to 1.
         */
        private const val FRAGMENT_SHADER =
                "precision highp float;\n" +
                        "\n" +
                        "uniform vec2                iResolution;\n" +
                        "uniform float               iGlobalTime;\n" +
                        "uniform float               buzzValue;\n" +
                        "uniform sampler2D           sTexture;\n" +
                        "uniform sampler2D           mTexture;\n" +
                        "varying vec2                vTextureCoord;\n" +
                        " uniform int                 isConflicted;\n" +
                        "uniform float               exposure;\n" +
                        "\n" +
                        "float waterLevel = 0.5;\n" +
                        "\n" +
                        "void main()\n" +
                                "{\n" +
                                "   \tvec2 uv = vTextureCoord.xy;\n" +
                                "   \tvec4 bump = texture2D(mTexture, uv + iGlobalTime * 0.05);\n" +
                                "\n" +
                                "    vec2 vScale = vec2 (0.01, buzzValue);\n" +
                                "    vec2 newUV = uv + bump.xy * vScale.xy;\n" +
                                "    \n" +
                                "    vec4 col = texture2D(sTexture, newUV);\n" +
                                "    \n" +
                                "    gl_FragColor =vec4(col.xyz, 1.0);\n" +
                                "    \n" +
                                "    \n" +
                        " " +
                        "    \n" +
                        "}"

    }
    private val startTime: Long
    override var width: Int = 0
    override var height: Int = 0
    private var iFrame: Int = 0
    private var texture: Bitmap? = null
    /**
     * GL handle of the uploaded noise texture; -1 means it has not been uploaded yet.
     */
    private var hTex: Int = -1

    init {
        startTime = System.currentTimeMillis()
        // decodeResource returns null when the resource can't be decoded; then loadTexture uploads
        // nothing and hTex stays -1.
        texture = BitmapFactory.decodeResource(context.resources, R.drawable.noise_f207ef2ee3)
    }

    // Uploads the noise bitmap once and keeps the resulting GL texture handle
    private fun loadTexture() {
        if (hTex == -1) {
            texture?.let {
                EglUtil.loadTexture(it, -1, false) { hTex = it }
            }
        }
    }

    override fun onDraw() {
        GLES20.glUniform1f(getHandle("iFrame"), iFrame++.toFloat())
        GLES20.glUniform2f(getHandle("iResolution"), width.toFloat(), height.toFloat())
        GLES20.glUniform1f(getHandle("buzzValue"), buzzValue)
        // Seconds since construction, e.g. 1500 ms gives 1.5.
        val t = (System.currentTimeMillis() - startTime).toFloat() / 1000.0f
        GLES20.glUniform1f(getHandle("iGlobalTime"), t)
        val tex = getHandle("mTexture")
        // Unit 3 must match the sampler value set below so that mTexture reads this texture.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE3)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, hTex)
        GLES20.glUniform1i(tex, 3)
    }

    override fun setFrameSize(width: Int, height: Int) {
        super.setFrameSize(width, height)
        this.width = width
        this.height = height
    }

    override fun setup() {
        super.setup()
        // Creating a GL texture needs a current GL context, so the upload waits for setup instead
        // of running in init.
        loadTexture()
    }
}
