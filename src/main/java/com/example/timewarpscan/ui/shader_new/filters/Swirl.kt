/*
 * Twists the middle of the frame. The shader converts each texture coordinate to pixels using
 * iResolution. Inside a circle of radius radiusRatio times half the shorter side, it rotates the
 * sample point around the centre by π(1 - (r/R)²). That angle is π at the centre, 0 at the edge,
 * and 135° at half the radius. Pixels outside pass through unchanged. The shader divides by
 * iResolution, so a nonzero size must reach it through setFrameSize before drawing.
 */
package com.example.timewarpscan.ui.shader_new.filters

import android.opengl.GLES20

/**
 * radiusRatio 1.0 makes the circle touch the shorter sides: on 1080×1920 the radius is 1080·1.0/2
 * = 540 px. Values above 1 spill past those sides.
 */
class Swirl(private val radiusRatio: Float) :
    GlFilter(
        "attribute highp vec4 aPosition;\nattribute highp vec4 aTextureCoord;\nvarying highp vec2 vTextureCoord;\nvoid main() {\ngl_Position = aPosition;\nvTextureCoord = aTextureCoord.xy;\n}\n",
        FRAGMENT_SHADER
    ) {

    private var iFrame = 0
    override var width = 0
    override var height = 0

    companion object {
        private val FRAGMENT_SHADER = """ precision highp float;

 uniform vec2                iResolution;
 uniform float               iGlobalTime;
 uniform float               radiusRatio;
 uniform sampler2D           sTexture;
 varying vec2                vTextureCoord;
  uniform int                 isConflicted;
 uniform float               exposure;

const float PI = 3.14159265;
const float rotateRadian = PI/2.0;
const float center = 0.5;

 void main()
 {
     float radius = min(iResolution.x, iResolution.y)*radiusRatio/2.0;
     vec2 fragCoord = vTextureCoord;
     
      vec2 texCoord = fragCoord;
      vec2 currentUV = texCoord;
      currentUV.x *= iResolution.x;
      currentUV.y *= iResolution.y;
      vec2 centerUV = iResolution.xy * center;
      vec2 deltaUV = currentUV - centerUV;
      
      float deltaR = length(deltaUV);
      float beta = atan(deltaUV.y, deltaUV.x) + rotateRadian * 2.0 * (-(deltaR/radius)*(deltaR/radius) + 1.0);
      
                       
      vec2 dstUV = currentUV;
      if (deltaR <= radius){
          dstUV = centerUV + deltaR*vec2(cos(beta), sin(beta));
          
      }
      
                   
     dstUV.x /=iResolution.x;
     dstUV.y /=iResolution.y;
  gl_FragColor =texture2D(sTexture, dstUV);
     
    
 }"""
    }

    override fun onDraw() {
        GLES20.glUniform1f(getHandle("iFrame"), iFrame++.toFloat())
        GLES20.glUniform2f(getHandle("iResolution"), width.toFloat(), height.toFloat())
        // iResolution and radiusRatio together set the swirl radius, so both are resent every
        // frame.
        GLES20.glUniform1f(getHandle("radiusRatio"), radiusRatio)

    }

    override fun setFrameSize(width: Int, height: Int) {
        super.setFrameSize(width, height)
        this.width = width
        this.height = height
    }
}
