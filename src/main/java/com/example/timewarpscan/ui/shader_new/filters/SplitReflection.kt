/*
 * Mirrors the frame about its horizontal midline. Fragments with y at or above 0.5 show the source
 * unchanged. Those below sample the reflected row 1 - y, so y=0.2 reads y=0.8, with x shifted by a
 * per-pixel pseudo-random value in [0,1) times waveSpeed. onDraw pushes waveSpeed each frame.
 */
package com.example.timewarpscan.ui.shader_new.filters

import android.opengl.GLES20
import androidx.annotation.Keep

@Keep
class SplitReflection(private val waveSpeed: Float) :
    GlFilter(
        "attribute highp vec4 aPosition;\nattribute highp vec4 aTextureCoord;\nvarying highp vec2 vTextureCoord;\nvoid main() {\ngl_Position = aPosition;\nvTextureCoord = aTextureCoord.xy;\n}\n",
        FRAGMENT_SHADER
    ) {

    private var iFrame = 0
    override var width = 0
    override var height = 0

    companion object {
        private const val FRAGMENT_SHADER = """precision mediump float;

uniform vec2                iResolution;
uniform float               iGlobalTime;
uniform float               waveSpeed;
uniform sampler2D           sTexture;
varying vec2                vTextureCoord;
 uniform int                 isConflicted;
uniform float               exposure;

float waterLevel = 0.5;

void main()
{
  if (vTextureCoord.y >= waterLevel){
        gl_FragColor = texture2D(sTexture, vTextureCoord);
    } else {
         gl_FragColor = texture2D(sTexture, vec2(vTextureCoord.x + fract(sin(dot(vTextureCoord.xy, vec2(12.9898, 78.233))) * 43758.5453) * waveSpeed, 2.0 * waterLevel - vTextureCoord.y));
    }
    
}"""
    }

    override fun onDraw() {
        // Post-increment sends the current count before advancing it, so the first frame sends 0.
        GLES20.glUniform1f(getHandle("iFrame"), iFrame++.toFloat())
        GLES20.glUniform2f(getHandle("iResolution"), width.toFloat(), height.toFloat())
        GLES20.glUniform1f(getHandle("waveSpeed"), waveSpeed)
    }

    override fun setFrameSize(width: Int, height: Int) {
        super.setFrameSize(width, height)
        this.width = width
        this.height = height
    }
}
