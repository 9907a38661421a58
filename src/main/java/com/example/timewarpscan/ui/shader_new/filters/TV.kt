/*
 * Gives the input a curved-screen television look. The shader pushes coordinates outward with a
 * bulge scaled by blendScale and samples red, green and blue at slightly different scales. It
 * jitters them with rows of a noise texture that scroll with time, overlays moving horizontal
 * stripes, and paints black wherever the warped coordinate leaves the unit square. The noise
 * bitmap is decoded at construction and uploaded in setup. onDraw then binds it to texture unit 3
 * as mTexture, along with the time, size and blendScale uniforms.
 */
package com.example.timewarpscan.ui.shader_new.filters

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.opengl.GLES20
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.shader_new.egl.EglUtil

/**
 * blendScale multiplies the outward push. At 0 only the (uv + 0.5)/2 remap remains, so the frame
 * shows the middle half of the source, enlarged, with no black border.
 */
class TV(context: Context, private val blendScale: Float = 1.5f) :
    GlFilter(
        "attribute highp vec4 aPosition;\nattribute highp vec4 aTextureCoord;\nvarying highp vec2 vTextureCoord;\nvoid main() {\ngl_Position = aPosition;\nvTextureCoord = aTextureCoord.xy;\n}\n",
        FRAGMENT_SHADER
    ) {

    private val startTime = System.currentTimeMillis()
    override var width = 0
    override var height = 0
    /**
     * Decoded once per instance. decodeResource returns null if it cannot decode, and loadTexture
     * then skips the upload.
     */
    private var texture: Bitmap? = BitmapFactory.decodeResource(context.resources, R.drawable.img_noise)
    /**
     * -1 marks the noise texture as not yet uploaded. loadTexture replaces it with the value
     * EglUtil.loadTexture passes to its callback.
     */
    private var hTex = -1


    companion object {
        /**
         * Corner example with blendScale 1.5: disp (0.5,0.5) has length 0.707, so it scales to
         * about (0.42,0.42). uv becomes 1.63, and after the remap 1.065 falls outside 0..1, so
         * that pixel is black.
         */
        private val FRAGMENT_SHADER = """          precision highp float;

          uniform vec2 iResolution;
          uniform float iGlobalTime;
          uniform float blendScale;
          uniform sampler2D sTexture;
          uniform sampler2D mTexture;
          varying vec2 vTextureCoord;
         

          void main()
          {
            float dispersion = .01;
        float distortion = .04;
        float noisestrength = .2;
        float bendscale = 1.5;

              vec2 uv = vTextureCoord.xy;
              
              vec2 disp = uv - vec2(.5, .5);
              disp *= sqrt(length(disp));
              uv += disp * blendScale;
              uv = (uv + .5) / 2.0;
              
              vec2 uvr = uv * (1.0 - dispersion) + vec2(dispersion, dispersion) / 2.0;
              vec2 uvg = uv * 1.0;
              vec2 uvb = uv * (1.0 + dispersion) - vec2(dispersion, dispersion) / 2.0;
             
              vec3 offset = texture2D(mTexture, vec2(0, uv.y + iGlobalTime * 255.0)).xyz;
             
              float r = mix(texture2D(sTexture, vec2(uvr.x, uvr.y) + offset.x * distortion).xyz, offset, noisestrength).x;
              float g = mix(texture2D(sTexture, vec2(uvg.x, uvg.y) + offset.x * distortion).xyz, offset, noisestrength).y;
              float b = mix(texture2D(sTexture, vec2(uvb.x, uvb.y) + offset.x * distortion).xyz, offset, noisestrength).z;
              
          if (uv.x > 0.0 && uv.x < 1.0 && uv.y > 0.0 && uv.y < 1.0) {
	float stripes = sin(uv.y * 300.0 + iGlobalTime * 10.0);
	vec3 col = vec3(r, g, b);
	col = mix(col, vec3(.8), stripes / 20.0);
	gl_FragColor = vec4(col, 1.0);
} else {
	gl_FragColor = vec4(0, 0, 0, 1);	
}
             
              
          }
"""
    }

    /**
     * Uploads only while hTex is still -1, so a later setup after a successful load does nothing.
     */
    private fun loadTexture() {
        if (hTex == -1 && texture != null) {
            EglUtil.loadTexture(texture!!, -1, false) {
                hTex = it
            }
        }
    }

    override fun onDraw() {
        GLES20.glUniform2f(getHandle("iResolution"), width.toFloat(), height.toFloat())
        GLES20.glUniform1f(getHandle("blendScale"), blendScale)
        // Dividing by 500 advances the value two units per second. The shader multiplies it by 255
        // to scroll the noise lookup and by 10 to move the stripes.
        GLES20.glUniform1f(getHandle("iGlobalTime"), (System.currentTimeMillis() - startTime) / 500.0f)

        val mTextureLoc = getHandle("mTexture")
        // Unit 3 is activated and the sampler uniform is set to the same 3. Changing one without
        // the other makes mTexture read a different unit.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE3)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, hTex)
        GLES20.glUniform1i(mTextureLoc, 3)
    }

    override fun setFrameSize(width: Int, height: Int) {
        super.setFrameSize(width, height)
        this.width = width
        this.height = height
    }

    /**
     * The base setup runs first, then loadTexture requests the noise upload.
     */
    override fun setup() {
        super.setup()
        loadTexture()
    }
}
