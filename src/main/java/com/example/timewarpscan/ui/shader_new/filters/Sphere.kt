/*
 * Renders the input as if seen through a glass ball centred in the frame. The fragment shader
 * scales y by the height/width ratio so the ball stays round. At each pixel it refracts a
 * straight-on ray through the sphere normal to pick a texel, then adds a rim glow and a specular
 * highlight. Outside the radius it outputs transparent black. onDraw and setFrameSize both push
 * aspectRatio from the stored size, and onDraw also sends radius every frame.
 */
package com.example.timewarpscan.ui.shader_new.filters

import android.opengl.GLES20

/**
 * radius is measured in texture units after the aspect correction, so the default 0.5 makes the
 * ball span the full width.
 */
class Sphere(private var radius: Float = 0.5f) :
    GlFilter(
        "attribute highp vec4 aPosition;\nattribute highp vec4 aTextureCoord;\nvarying highp vec2 vTextureCoord;\nvoid main() {\ngl_Position = aPosition;\nvTextureCoord = aTextureCoord.xy;\n}\n",
        FRAGMENT_SHADER
    ) {

    private var iFrame = 0
    override var width = 0
    override var height = 0

    companion object {
        /**
         * At the centre the normal is (0,0,1) and refract returns (0,0,-1), so the sample lands at
         * (0.5,0.5). Doubling the vector and negating x and y enlarges and mirrors the offset
         * toward the rim. Outside the radius, step gives 0, and multiplying by it zeroes every
         * channel.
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
 const vec3 lightPosition = vec3(-0.5, 0.5, 1.0);
 const vec3 ambientLightPosition = vec3(0.0, 0.0, 1.0);
 

void main()
{
   vec2 textureCoordinate = vTextureCoord;
   vec2 textureCoordinateToUse = vec2(textureCoordinate.x, (textureCoordinate.y * aspectRatio + 0.5 - 0.5 * aspectRatio));
   
   float distanceFromCenter = distance(center, textureCoordinateToUse);
   float checkForPresenceWithinSphere = step(distanceFromCenter, radius);
   distanceFromCenter = distanceFromCenter / radius;
   
   float normalizedDepth = radius * sqrt(1.0 - distanceFromCenter * distanceFromCenter);
   vec3 sphereNormal = normalize(vec3(textureCoordinateToUse - center, normalizedDepth));
   
   vec3 refractedVector = 2.0 * refract(vec3(0.0, 0.0, -1.0), sphereNormal, refractiveIndex);
   refractedVector.xy = -refractedVector.xy;
   
   vec3 finalSphereColor = texture2D(sTexture, (refractedVector.xy + 1.0) * 0.5).rgb;
   
   // Grazing angle lighting
   float lightingIntensity = 2.5 * (1.0 - pow(clamp(dot(ambientLightPosition, sphereNormal), 0.0, 1.0), 0.25));
   finalSphereColor += lightingIntensity;
   
   // Specular lighting
   lightingIntensity  = clamp(dot(normalize(lightPosition), sphereNormal), 0.0, 1.0);
   lightingIntensity  = pow(lightingIntensity, 15.0);
   finalSphereColor += vec3(0.8, 0.8, 0.8) * lightingIntensity;
     gl_FragColor = vec4(finalSphereColor, 1.0) * checkForPresenceWithinSphere;
                  

   
}""".trimIndent()
    }

    /**
     * Receives height/width: 1920/1080 gives about 1.78. The shader then maps y=1 to 1.78 + 0.5 -
     * 0.89 ≈ 1.39, so a vertical step weighs 1.78 times a horizontal one, matching pixel
     * distances.
     */
    private fun setAspectRatio(aspectRatio: Float) {
        GLES20.glUniform1f(getHandle("aspectRatio"), aspectRatio)
    }

    override fun onDraw() {
        GLES20.glUniform1f(getHandle("iFrame"), iFrame++.toFloat())
        GLES20.glUniform2f(getHandle("iResolution"), width.toFloat(), height.toFloat())
        GLES20.glUniform1f(getHandle("radius"), radius)
        // Float divided by Int is float division, so a zero width yields Infinity, or NaN if
        // height is also 0, rather than throwing.
        setAspectRatio(height.toFloat()/width)
    }

    override fun setFrameSize(width: Int, height: Int) {
        super.setFrameSize(width, height)
        this.width = width
        this.height = height
        // Sends the same value onDraw computes, so the uniform is also set at the moment of a
        // resize.
        setAspectRatio(height.toFloat()/width)
    }
}
