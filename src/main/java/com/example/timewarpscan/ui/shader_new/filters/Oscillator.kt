/*
 * Wobbles the image with time-driven waves and tints it. The fragment shader shifts each texture
 * coordinate first sideways, then vertically, by sums of sine, triangle, sawtooth and pulse
 * oscillators. It then scales the red channel by another sine and lowers green slightly. Only
 * speed comes from Kotlin, as h_speed; every other frequency, amplitude and speed is a #define
 * baked into the shader. onDraw sends h_speed, the resolution and the elapsed seconds each frame,
 * and setFrameSize keeps the size it reports.
 */
package com.example.timewarpscan.ui.shader_new.filters

import android.opengl.GLES20

/**
 * speed is the time rate of the horizontal waves. It also sets the rate of the red-channel wave,
 * twice speed, and of the h_pwm and v_pwm pulse terms. At 0, only the vertical wave, whose rate is
 * the fixed v_speed of 4, still moves.
 */
class Oscillator(private val speed: Float = 2.00f) : GlFilter(
    "attribute highp vec4 aPosition;\n" +
            "attribute highp vec4 aTextureCoord;\n" +
            "varying highp vec2 vTextureCoord;\n" +
            "void main() {\n" +
            "gl_Position = aPosition;\n" +
            "vTextureCoord = aTextureCoord.xy;\n" +
            "}\n",
    FRAGMENT_SHADER
) {

    /**
     * Frame size kept by setFrameSize and sent as iResolution.
     */
    override var width = 0
    override var height = 0
    /**
     * Creation time in milliseconds. It is the zero point for iGlobalTime.
     */
    private val startTime = System.currentTimeMillis()

    /**
     * Sends three uniforms on each draw. This filter keeps no frame counter.
     */
    override fun onDraw() {
        GLES20.glUniform2f(getHandle("iResolution"), width.toFloat(), height.toFloat())
        GLES20.glUniform1f(getHandle("h_speed"), speed)
        // Elapsed seconds feed every oscillator's phase as iGlobalTime·speed. At 1.5 s with the
        // default speed 2, the horizontal sine has moved 3 radians, about half a cycle.
        GLES20.glUniform1f(
            getHandle("iGlobalTime"),
            (System.currentTimeMillis() - startTime) / 1000.0f
        )


    }

    override fun setFrameSize(width: Int, height: Int) {
        super.setFrameSize(width, height)
        this.width = width
        this.height = height
    }

    companion object {
        /**
         * sinOsc returns sin(uv·freq·6.28 − time·speed)·amp. Every triangle, sawtooth and pulse
         * term has amplitude 0.0 here, so it adds nothing, and raising its *_amp define switches
         * it on. The horizontal sine, frequency 13 and amplitude 0.02, shifts x by up to 0.02
         * along a cubic product of x and y. The vertical sine, frequency 4, speed 4 and amplitude
         * 0.001, then reads the already-shifted x. Red is multiplied by a sine plus 1, so it stays
         * between 0.5 and 1.5.
         */
        private const val FRAGMENT_SHADER = "precision highp float;\n" +
                "\n" +
                "uniform vec2                iResolution;\n" +
                "uniform float               iGlobalTime;\n" +
                "uniform float               h_speed;\n" +
                "uniform sampler2D           sTexture;\n" +
                "varying vec2                vTextureCoord;\n" +
                " uniform int                 isConflicted;\n" +
                "uniform float               exposure;\n" +
                "\n" +
                "\n" +
                "#define h_freq 13.0\n" +
                "\n" +
                "#define h_sin_amp 0.02\n" +
                "#define h_sin_speed 0.0\n" +
                "#define h_sin_freq 0.0\n" +
                "\n" +
                "#define h_tri_amp 0.0\n" +
                "#define h_tri_speed 0.0  // -10 to 10\n" +
                "#define h_tri_freq 0.0\n" +
                "\n" +
                "#define h_saw_amp 0.0\n" +
                "#define h_saw_speed 0.0\n" +
                "#define h_saw_freq 0.0\n" +
                "\n" +
                "#define h_negsaw_amp 0.0\n" +
                "#define h_negsaw_speed 0.0\n" +
                "#define h_negsaw_freq 10.0\n" +
                "\n" +
                "#define h_pwm_amp 0.0\n" +
                "#define h_pwm_speed 0.0\n" +
                "#define h_pwm_freq 10.0\n" +
                "#define h_pwm_mod_amp 1.0\n" +
                "\n" +
                "\n" +
                "\n" +
                "// VERTICAL\n" +
                "#define v_speed 4.0\n" +
                "#define v_freq 4.0\n" +
                "\n" +
                "#define v_sin_amp 0.001\n" +
                "#define v_sin_speed 0.0\n" +
                "#define v_sin_freq 0.0\n" +
                "\n" +
                "#define v_tri_amp 0.0\n" +
                "#define v_tri_speed 0.0\n" +
                "#define v_tri_freq 0.0\n" +
                "\n" +
                "#define v_saw_amp 0.0\n" +
                "#define v_saw_speed 0.0\n" +
                "#define v_saw_freq 0.0\n" +
                "\n" +
                "#define v_negsaw_amp 0.0\n" +
                "#define v_negsaw_speed 0.0\n" +
                "#define v_negsaw_freq 0.50\n" +
                "\n" +
                "#define v_pwm_amp 0.0\n" +
                "#define v_pwm_speed 0.0\n" +
                "#define v_pwm_freq 0.0\n" +
                "#define v_pwm_mod_amp 1.0\n" +
                "\n" +
                "float sinOsc(float uv, float freq, float speed, float amp){\n" +
                "     return sin(uv*(freq)*6.28-iGlobalTime*(speed))*amp;   \n" +
                "}\n" +
                "float triOsc(float uv, float freq, float speed, float amp){\n" +
                "     return (asin(sin(uv*freq*6.28-iGlobalTime*speed)))*amp;   \n" +
                "}\n" +
                "float sawOsc(float uv, float freq, float speed, float amp){\n" +
                "     return (fract(uv*-freq+iGlobalTime*speed/2.0)*2.0-1.0)*amp;   \n" +
                "}\n" +
                "float negSawOsc(float uv, float freq, float speed, float amp){\n" +
                "     return (fract(uv*freq-iGlobalTime*speed/2.0)*2.0-1.0)*amp;   \n" +
                "}\n" +
                "float pwmOsc(float uv, float pwm, float freq, float speed, float amp){\n" +
                "     return ((step(pwm*2.0-1.0,sin(uv*freq*6.28-iGlobalTime*speed))*2.0-1.0))*amp;\n" +
                "}\n" +
                "float sqrOsc(float uv, float freq, float speed, float amp){\n" +
                "     return ((step(0.0,sin(uv*freq*6.28-iGlobalTime*speed))*2.0-1.0))*amp;\n" +
                "}\n" +
                "\n" +
                " \n" +
                "void main()\n" +
                "{\n" +
                "     vec2 uv = vTextureCoord.xy;\n" +
                "    \n" +
                "    // SINE\n" +
                "        uv.x += sinOsc((uv.y+(-uv.x*0.4))*(-uv.y+(uv.x*0.4))*(uv.y+(uv.x*0.4)),h_freq+h_sin_freq,h_speed+h_sin_speed,h_sin_amp);\n" +
                "    \n" +
                "    // TRIANGLE\n" +
                "     uv.x += triOsc(uv.y,h_freq+h_tri_freq,h_speed+h_tri_speed,h_tri_amp);\n" +
                "    \n" +
                "    // SAWTOOTH\n" +
                "     uv.x += sawOsc(uv.y,h_freq+h_saw_freq,(h_speed+h_saw_speed)*5.0,h_saw_amp);        \n" +
                "     uv.x += sawOsc(uv.y,(h_freq+h_saw_freq)*20.0,(h_speed+h_saw_speed)*0.0,h_saw_amp);\n" +
                "    \n" +
                "     // NEGATIVE SAWTOOTH\n" +
                "     uv.x += negSawOsc(uv.y,h_freq+h_negsaw_freq,h_speed+h_negsaw_speed,h_negsaw_amp);\n" +
                "     \n" +
                "     // SQUARE\n" +
                "        float h_pwm = ((sinOsc(1.0,1.0,h_speed*2.0,1.0)+1.0)*0.5*h_pwm_mod_amp);\n" +
                "        uv.x += pwmOsc(uv.y, h_pwm,(h_freq+h_pwm_freq),(h_speed+h_pwm_speed),h_pwm_amp);\n" +
                "    \n" +
                "    // EXPERIMENTAL\n" +
                "        float h_saw_amp2 = (pwmOsc(0.0,h_pwm,0.0,(h_speed*10.0),0.1)*0.05);\n" +
                "    \n" +
                "    \n" +
                "    // SINE\n" +
                "        uv.y += sinOsc(uv.x,v_freq+v_sin_freq,v_speed+v_sin_speed,v_sin_amp);        \n" +
                "    // TRIANGLE\n" +
                "    \tuv.y += triOsc(uv.x,v_freq+v_tri_freq,v_speed+v_tri_speed,v_tri_amp);        \n" +
                "    // SAWTOOTH\n" +
                "    \tuv.y += sawOsc(uv.x,v_freq+v_saw_freq,v_speed+v_saw_speed,v_saw_amp);\n" +
                "        uv.y += sawOsc(uv.x,v_freq+v_saw_freq*0.7,v_speed+v_saw_speed,v_saw_amp*0.5);\n" +
                "    \tuv.y += sawOsc(uv.x,v_freq+v_saw_freq*0.3,v_speed+v_saw_speed,v_saw_amp*0.25);\n" +
                "    \n" +
                "    \n" +
                "    // NEGATIVE SAWTOOTH\n" +
                "     uv.y += negSawOsc(uv.x,v_freq+v_negsaw_freq,v_speed+v_negsaw_speed,v_negsaw_amp); \n" +
                "    \n" +
                "    // SQUARE\n" +
                "        float v_pwm = ((sqrOsc(1.0,1.0,h_speed,1.0)+1.0)*0.5*v_pwm_mod_amp);\n" +
                "         uv.y += pwmOsc(uv.x, v_pwm,(v_freq+v_pwm_freq),(v_speed+v_pwm_speed),v_pwm_amp);\n" +
                "    \n" +
                "    vec4 pixel = texture2D(sTexture,uv);\n" +
                "    pixel.r *= sinOsc((-uv.y+(uv.x*0.9))*(uv.y+(-uv.x*0.9))*(uv.y+(-uv.x*0.9)),h_freq*5.5+h_sin_freq,h_speed*2.0+h_sin_speed,0.5)+1.0;\n" +
                "    pixel.g -= 0.01;\n" +
                "     gl_FragColor =pixel;\n" +
                "    \n" +
                "   \n" +
                "\n" +
                "\n" +
                "}"
    }
}
