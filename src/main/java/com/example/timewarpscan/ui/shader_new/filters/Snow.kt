/*
 * Overlays falling white flakes on the camera texture. onDraw passes the flake count and the
 * elapsed seconds to a fragment shader. For each pixel, the shader loops over rainCount flakes,
 * places each one from hashed seeds of its index and the time, and mixes the source colour toward
 * white by the strongest flake covering that pixel. Time is measured from construction, so each
 * new instance starts its pattern afresh. setFrameSize keeps the width and height for the
 * resolution uniform.
 */
package com.example.timewarpscan.ui.shader_new.filters

import android.opengl.GLES20

/**
 * rainCount is sent as an int uniform and bounds the shader loop, so the cost per pixel grows
 * linearly with it. At 0 the loop never runs, rainEffect stays 0, and the source colour passes
 * through with alpha set to 1.
 */
class Snow(private val rainCount: Int = 100) :
    GlFilter(
        "attribute highp vec4 aPosition;\nattribute highp vec4 aTextureCoord;\nvarying highp vec2 vTextureCoord;\nvoid main() {\ngl_Position = aPosition;\nvTextureCoord = aTextureCoord.xy;\n}\n",
        FRAGMENT_SHADER
    ) {

    /**
     * Captured once at construction and used as the zero point for iGlobalTime.
     */
    private val startTime: Long = System.currentTimeMillis()
    private var iFrame = 0
    override var width = 0
    override var height = 0

    companion object {
        private val FRAGMENT_SHADER = """     precision highp float;

     uniform vec2                iResolution;
     uniform float               iGlobalTime;
     uniform int                  rainCount;
     uniform sampler2D           sTexture;
     varying vec2                vTextureCoord;
      uniform int                 isConflicted;
     uniform float               exposure;


float baseRainSpeed = -0.3; // Base speed of falling rain
float windStrength = 0.8; // Strength of the wind effect
float flakeSize = 21.0;

 int amount = 40;
 float size = 30.0;
 float wind = 0.5;
 
 

   
   void main(){
   
      vec2 uv = vTextureCoord;
      vec4 camColor = texture2D(sTexture, uv);

    // Initialize rain effect
    float rainEffect = 0.0;

     for (int i = 0; i < rainCount; ++i) {
          // Randomize the horizontal position of each raindrop
          float randX = fract(sin(float(i) * 43758.5453123) * 12345.6789);
          
          // Generate a constant seed for varying the raindrop's speed, opacity, and wind effect
          float speedVariation = mix(1.2, 2.0, fract(sin(float(i) * 12345.6789) * 54321.1234)); // Wider range of speed variation
          
          // Calculate the vertical position of the raindrop, including speed variation
          float adjustedSpeed = baseRainSpeed * speedVariation;
          float rainDropY = fract(iGlobalTime * adjustedSpeed + float(i) / float(rainCount));
          
           // Apply wind effect
           float windOffset = windStrength * sin(iGlobalTime * 0.5 + float(i)) * speedVariation;
          
          // Calculate opacity based on speed (slower drops are more transparent)
          float dropOpacity = 0.3 * speedVariation;
          if (dropOpacity > 1.0){dropOpacity = 1.0 - dropOpacity;}
          
           // Create a raindrop as a vertical streak with wind effect
           float dropWidth = 0.01 * speedVariation;; // Width of the raindrop
           float dropHeight = 0.01 * speedVariation; // Height of the raindrop
           vec2 rainDropPos = vec2(randX + windOffset, rainDropY);
           
            // Calculate the alpha value of the raindrop based on distance to its center
            float dropAlpha = smoothstep(dropWidth, 0.0, abs(uv.x - rainDropPos.x)) * smoothstep(dropHeight, 0.0, abs(rainDropY - uv.y)) * dropOpacity;
            rainEffect = max(rainEffect, dropAlpha);
            
       }
       
     // Apply rain effect over cam image
      vec3 finalColor = mix(camColor.rgb, vec3(1.0, 1.0, 1.0), rainEffect);
       gl_FragColor = vec4(finalColor, 1.0);
  
   }"""
    }

    override fun onDraw() {
        // Post-increment sends the current count and then advances it, so the first draw sends 0.
        GLES20.glUniform1f(getHandle("iFrame"), iFrame++.toFloat())
        GLES20.glUniform1i(getHandle("rainCount"), rainCount)
        GLES20.glUniform2f(getHandle("iResolution"), width.toFloat(), height.toFloat())
        // Elapsed milliseconds divided by 1000 gives seconds, so 2500 ms sends 2.5. The shader
        // multiplies this by each flake's negative speed, between -0.36 and -0.6. Flakes therefore
        // move toward lower y and wrap through fract: the slowest flake has moved -0.9 at that
        // time.
        GLES20.glUniform1f(getHandle("iGlobalTime"), (System.currentTimeMillis() - startTime) / 1000.0f)
    }

    /**
     * The base class handles the resize first; these fields are what onDraw reads for iResolution.
     */
    override fun setFrameSize(width: Int, height: Int) {
        super.setFrameSize(width, height)
        this.width = width
        this.height = height
    }
}
