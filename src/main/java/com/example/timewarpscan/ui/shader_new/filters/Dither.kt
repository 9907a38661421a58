/*
 * Ordered dither filter. setup uploads a noise bitmap to a texture once. Each draw binds that
 * texture to unit 3 and passes the level count plus a scale that tiles the noise every 64 pixels.
 * The shader rounds each channel to steps of 1 / levels, shifted by the noise value minus 0.5.
 */
package com.example.timewarpscan.ui.shader_new.filters

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.opengl.GLES20
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.shader_new.egl.EglUtil

/**
 * Ordered dither: each channel is cut to a few levels, the threshold taken from a tiled noise
 * texture; levels sets how many.
 */
class Dither(context: Context, private val levels: Float = 2f) : GlFilter(DEFAULT_VERTEX_SHADER, FRAGMENT_SHADER) {

    override var width = 0
    override var height = 0
    /**
     * Decoded at construction and kept after upload, because loadTexture is called with recycle
     * false.
     */
    private var texture: Bitmap? = BitmapFactory.decodeResource(context.resources, R.drawable.img_noise)
    /**
     * Stays -1 until the texture exists; the check in setup stops a second setup from uploading it
     * again.
     */
    private var hTex = -1

    override fun setup() {
        super.setup()
        if (hTex == -1) texture?.let { EglUtil.loadTexture(it, -1, false) { hTex = it } }
    }

    override fun onDraw() {
        GLES20.glUniform1f(getHandle("levels"), levels)
        // For example, a 1080 x 1920 frame gives a scale of 16.875 x 30, so each noise tile spans
        // 64 pixels.
        GLES20.glUniform2f(getHandle("noiseScale"), width / 64f, height / 64f)
        // Unit 3 keeps the noise off unit 0, where draw has bound the input image.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE3)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, hTex)
        GLES20.glUniform1i(getHandle("mTexture"), 3)
    }

    override fun setFrameSize(width: Int, height: Int) {
        super.setFrameSize(width, height)
        this.width = width
        this.height = height
    }

    companion object {
        /**
         * With levels 2, a channel value of 0.6 and noise 0.5, t = 0 and floor(1.2 + 0.5) / 2 =
         * 0.5; alpha is always 1.
         */
        private const val FRAGMENT_SHADER = """precision mediump float;
uniform sampler2D sTexture;
uniform sampler2D mTexture;
uniform float levels;
uniform vec2 noiseScale;
varying vec2 vTextureCoord;
void main() {
    vec4 color = texture2D(sTexture, vTextureCoord);
    float t = texture2D(mTexture, fract(vTextureCoord * noiseScale)).r - 0.5;
    gl_FragColor = vec4(floor(color.rgb * levels + 0.5 + t) / levels, 1.0);
}
"""
    }
}
