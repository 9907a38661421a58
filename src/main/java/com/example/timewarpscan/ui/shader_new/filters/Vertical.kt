/*
 * Sweeps a vertical scan line left to right across the texture, discarding the pixels it has
 * passed. onDraw advances a CPU-side progress counter by speed on each frame. Once the counter
 * reaches the frame width, it sets scanDone and notifies ScanStatus, and after that the uniforms
 * are no longer updated.
 */
package com.example.timewarpscan.ui.shader_new.filters

import android.opengl.GLES20
import com.example.timewarpscan.ui.shader_new.utils.ScanStatus

class Vertical(
    private var speed: Int,
    private val scanStatus: ScanStatus,
) : GlFilter(
    "attribute highp vec4 aPosition;\nattribute highp vec4 aTextureCoord;\nvarying highp vec2 vTextureCoord;\nvoid main() {\ngl_Position = aPosition;\nvTextureCoord = aTextureCoord.xy;\n}\n",
    FRAGMENT_SHADER
) {

    private var iFrame = 0
    private var totalScanProgress = 0f

    override var height = 0
    override var width = 0

    override fun onDraw() {
        // scanDone lives in the companion object, so every Vertical instance shares it; once it is
        // true, every instance returns here.
        if (scanDone) return

        GLES20.glUniform1f(getHandle("iFrame"), iFrame++.toFloat())
        GLES20.glUniform1i(getHandle("speed"), speed)
        GLES20.glUniform2f(getHandle("iResolution"), width.toFloat(), height.toFloat())
        totalScanProgress += speed
        // Example: with width 1080 and speed 20, progress reaches 1080 after 54 frames, and 1080 %
        // 1090 = 1080 completes the scan. If width is still 0, any progress passes on the first
        // draw.
        if ((totalScanProgress) % (width + 10) >= width) {
            scanDone = true
            scanStatus.verticalScanDone()
        }
    }

    override fun setFrameSize(width: Int, height: Int) {
        super.setFrameSize(width, height)
        this.width = width
        this.height = height
    }

    companion object {
        /**
         * Pixels left of scanPos are discarded, so only the band 10 to 30 pixels to the right of
         * scanPos gets scanColor.
         */
        private const val FRAGMENT_SHADER = """
            precision highp float;

            uniform sampler2D sTexture;
            varying vec2 vTextureCoord;
            uniform float iFrame;
            uniform int speed;
            uniform vec2 iResolution;

        void main() {
       
            vec2 fragCoord = vTextureCoord;
            float waitPixelCols = 200.0;
            float width = 10.0;
            float newWidth = 3.0*width;
            vec4 scanColor = vec4(0.4, 1.0, 0.85, 1.0);
            vec4 color = texture2D(sTexture, fragCoord);
        
            float scanPos = mod(iFrame * float(speed), iResolution.x + waitPixelCols);
            
            
         if (fragCoord.x * iResolution.x < scanPos) {
                discard;
           
         } else if (abs(fragCoord.x* iResolution.x  -   scanPos) > width &&
                abs(fragCoord.x * iResolution.x  -   scanPos) < newWidth) {
                
                color = scanColor;
         }
         
      
        gl_FragColor = color;
    
    
   }

        """
        var scanDone = false
    }
}
