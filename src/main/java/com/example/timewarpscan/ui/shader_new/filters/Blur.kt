/*
 * Applies a radial blur toward the frame center: the fragment shader averages nine samples taken
 * along the line from each pixel to (0.5, 0.5), so the center stays sharp and the smear grows
 * toward the edges. setFrameSize records the frame dimensions, and onDraw uploads them together
 * with blurSize as uniforms on every draw.
 */
package com.example.timewarpscan.ui.shader_new.filters

import android.opengl.GLES20

/**
 * blurSize scales the sample spacing linearly; with 0 every tap hits the same texel and the image
 * passes through unchanged.
 */
class Blur(private var blurSize: Float = 0.8f) :
    GlFilter(
        "attribute highp vec4 aPosition;\nattribute highp vec4 aTextureCoord;\nvarying highp vec2 vTextureCoord;\nvoid main() {\ngl_Position = aPosition;\nvTextureCoord = aTextureCoord.xy;\n}\n",
        FRAGMENT_SHADER
    ) {
override var width: Int = 0
override var height: Int = 0

companion object {
    /**
     * The nine weights, 0.18 plus twice 0.15, 0.12, 0.09 and 0.05, sum to 1.0, so overall
     * brightness is kept. With blurSize 0.8 at the corner (0,0), samplingOffset is (0.5,0.5) *
     * 0.008 = (0.004, 0.004), so the outermost taps land 0.016 away on either side.
     */
    private const val FRAGMENT_SHADER =
        "precision highp float;\n" +
                "\n"+
                "uniform vec2                iResolution;\n"+
                "uniform float               iGlobalTime;\n"+
                "uniform float               blurSize;\n"+
                "uniform sampler2D           sTexture;\n"+
                "varying vec2                vTextureCoord;\n"+
                "uniform int                 isConflicted;\n"+
                "uniform float               exposure;\n"+
                "\n\n " +
                "const vec2 blurCenter = vec2(0.5, 0.5);\n" +
                " \n" +
                "\n" +
                "void main()\n" +
                "{\n" +
                "    vec2 textureCoordinate = vTextureCoord;\n" +
                "    \n" +
                "    vec2 samplingOffset = 1.0/100.0 * (blurCenter - textureCoordinate) * blurSize;\n" +
                "    \n" +
                "    vec4 fragmentColor = texture2D(sTexture, textureCoordinate) * 0.18;\n" +
                "    fragmentColor += texture2D(sTexture, textureCoordinate + samplingOffset) * 0.15;\n" +
                "    fragmentColor += texture2D(sTexture, textureCoordinate + (2.0 * samplingOffset)) * 0.12;\n" +
                "    fragmentColor += texture2D(sTexture, textureCoordinate + (3.0 * samplingOffset)) * 0.09;\n" +
                "    fragmentColor += texture2D(sTexture, textureCoordinate + (4.0 * samplingOffset)) * 0.05;\n" +
                "    fragmentColor += texture2D(sTexture, textureCoordinate - samplingOffset) * 0.15;\n" +
                "    fragmentColor += texture2D(sTexture, textureCoordinate - (2.0 * samplingOffset)) * 0.12;\n" +
                "    fragmentColor += texture2D(sTexture, textureCoordinate - (3.0 * samplingOffset)) * 0.09;\n" +
                "    fragmentColor += texture2D(sTexture, textureCoordinate - (4.0 * samplingOffset)) * 0.05;\n" +
                "   \n" +
                "     gl_FragColor =fragmentColor;\n" +
                "\n" +
                "  \n" +
                "\n" +
                "}"
}

override fun onDraw() {
    // The sizes come from setFrameSize and are 0 until it has been called.
    GLES20.glUniform2f(getHandle("iResolution"), width.toFloat(), height.toFloat())
GLES20.    glUniform1f(getHandle("blurSize"), blurSize)
}

override fun setFrameSize(width: Int, height: Int) {
    super.setFrameSize(width, height)
    this.width = width
    this.height = height
}
}
