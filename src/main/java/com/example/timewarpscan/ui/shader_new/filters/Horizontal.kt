package com.example.timewarpscan.ui.shader_new.filters

import android.opengl.GLES20
import com.example.timewarpscan.ui.shader_new.utils.ScanStatus

/**
 * Reveals the frame top to bottom, as Vertical does left to right: rows above the moving scan
 * line are discarded (they keep the frozen image), and a coloured band runs 10 to 30 pixels below
 * it. Completion is reported once through scanStatus.
 */
class Horizontal(
    private var speed: Int,
    private val scanStatus: ScanStatus,
) : GlFilter(DEFAULT_VERTEX_SHADER, FRAGMENT_SHADER) {

    private var iFrame = 0
    private var totalScanProgress = 0f

    override var height = 0
    override var width = 0

    override fun onDraw() {
        if (scanDone) return

        GLES20.glUniform1f(getHandle("iFrame"), iFrame++.toFloat())
        GLES20.glUniform1i(getHandle("speed"), speed)
        GLES20.glUniform2f(getHandle("iResolution"), width.toFloat(), height.toFloat())
        totalScanProgress += speed
        if ((totalScanProgress) % (height + 10) >= height) {
            scanDone = true
            scanStatus.horizontalScanDone()
        }
    }

    override fun setFrameSize(width: Int, height: Int) {
        super.setFrameSize(width, height)
        this.width = width
        this.height = height
    }

    companion object {
        // The texture's y runs bottom to top, so the screen's top row is y = 1.
        private const val FRAGMENT_SHADER = """precision highp float;
uniform sampler2D sTexture;
varying vec2 vTextureCoord;
uniform float iFrame;
uniform int speed;
uniform vec2 iResolution;
void main() {
    float band = 10.0;
    vec4 color = texture2D(sTexture, vTextureCoord);
    float scanPos = mod(iFrame * float(speed), iResolution.y + 200.0);
    float y = (1.0 - vTextureCoord.y) * iResolution.y;
    if (y < scanPos) {
        discard;
    } else if (abs(y - scanPos) > band && abs(y - scanPos) < 3.0 * band) {
        color = vec4(0.4, 1.0, 0.85, 1.0);
    }
    gl_FragColor = color;
}
"""

        /** Shared by every Horizontal, like Vertical.scanDone. */
        var scanDone = false
    }
}
