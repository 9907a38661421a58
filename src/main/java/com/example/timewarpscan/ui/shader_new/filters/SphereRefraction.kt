/*
 * Shows the input through a refracting ball centred in the frame, like Sphere but with no mirrored
 * offset and no added lighting. Each pixel inside the aspect-corrected radius samples the texel
 * reached by refracting a straight-on ray through the sphere normal. Pixels outside become
 * transparent black. setFrameSize and onDraw both push height/width as aspectRatio, and onDraw
 * sends radius every frame.
 */
package com.example.timewarpscan.ui.shader_new.filters

import android.opengl.GLES20

class SphereRefraction(private var radius: Float = 0.5f) :
    GlFilter(
        "attribute highp vec4 aPosition;\nattribute highp vec4 aTextureCoord;\nvarying highp vec2 vTextureCoord;\nvoid main() {\ngl_Position = aPosition;\nvTextureCoord = aTextureCoord.xy;\n}\n",
        FRAGMENT_SHADER
    ) {

    override var width = 0
    override var height = 0

    companion object {
        /**
         * At the centre the normal is (0,0,1), refract returns (0,0,-1), and (0+1)*0.5 samples
         * (0.5,0.5). As the normal tilts toward the rim, the refracted xy grows and the sample
         * moves away from the centre.
         */
        private val FRAGMENT_SHADER = """precision highp float;

uniform vec2                iResolution;
uniform float               iGlobalTime;
uniform float               radius;
uniform float               aspectRatio;
uniform sampler2D           sTexture;
varying vec2                vTextureCoord;
 uniform int                 isConflicted;
uniform float               exposure;


 const vec2 center = vec2(0.5, 0.5);
 const float refractiveIndex = 0.71;


void main()
{
   vec2 textureCoordinate = vTextureCoord;
   vec2 textureCoordinateToUse = vec2(textureCoordinate.x, (textureCoordinate.y * aspectRatio + 0.5 - 0.5 * aspectRatio));
   
   float distanceFromCenter = distance(center, textureCoordinateToUse);
   float checkForPresenceWithinSphere = step(distanceFromCenter, radius);
   distanceFromCenter = distanceFromCenter / radius;
   
   float normalizedDepth = radius * sqrt(1.0 - distanceFromCenter * distanceFromCenter);
   vec3 sphereNormal = normalize(vec3(textureCoordinateToUse - center, normalizedDepth));
   vec3 refractedVector = refract(vec3(0.0, 0.0, -1.0), sphereNormal, refractiveIndex);
  gl_FragColor = texture2D(sTexture, (refractedVector.xy + 1.0) * 0.5) * checkForPresenceWithinSphere;
   
 
}""".trimIndent()
    }

    private fun setAspectRatio(aspectRatio: Float) {
        GLES20.glUniform1f(getHandle("aspectRatio"), aspectRatio)
    }

    override fun onDraw() {
        GLES20.glUniform2f(getHandle("iResolution"), width.toFloat(), height.toFloat())
        GLES20.glUniform1f(getHandle("radius"), radius)
        // The aspect ratio is recomputed from the stored size on every draw, so a zero width
        // yields Infinity here just as in setFrameSize.
        setAspectRatio(height.toFloat()/width)
    }

    override fun setFrameSize(width: Int, height: Int) {
        super.setFrameSize(width, height)
        this.width = width
        this.height = height
        setAspectRatio(height.toFloat()/width)
    }
}
