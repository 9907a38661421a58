package com.example.timewarpscan.ui.shader_new.filters

import android.opengl.GLES20
import com.example.timewarpscan.ui.shader_new.egl.EglUtil
import com.example.timewarpscan.ui.shader_new.egl.GlFramebufferObject

/**
 * Base of every shader filter: draws the input texture on a full-screen quad with the given
 * vertex and fragment shaders. The plain GlFilter() passes the image through unchanged.
 * draw() never clears its target, so pixels a filter discards keep what was drawn there before.
 */
open class GlFilter(
    private val vertexShaderSource: String,
    private val fragmentShaderSource: String,
) {
    constructor() : this(DEFAULT_VERTEX_SHADER, DEFAULT_FRAGMENT_SHADER)

    open var width = 0
    open var height = 0

    private var program = 0
    private var vertexShader = 0
    private var fragmentShader = 0
    private var vertexBuffer = 0
    private val handles = HashMap<String, Int>()

    open fun setup() {
        release()
        vertexShader = EglUtil.loadShader(vertexShaderSource, GLES20.GL_VERTEX_SHADER)
        fragmentShader = EglUtil.loadShader(fragmentShaderSource, GLES20.GL_FRAGMENT_SHADER)
        program = EglUtil.createProgram(vertexShader, fragmentShader)
        vertexBuffer = EglUtil.createBuffer(VERTICES)
    }

    open fun setFrameSize(width: Int, height: Int) {}

    open fun release() {
        if (program != 0) GLES20.glDeleteProgram(program)
        if (vertexShader != 0) GLES20.glDeleteShader(vertexShader)
        if (fragmentShader != 0) GLES20.glDeleteShader(fragmentShader)
        if (vertexBuffer != 0) GLES20.glDeleteBuffers(1, intArrayOf(vertexBuffer), 0)
        program = 0; vertexShader = 0; fragmentShader = 0; vertexBuffer = 0
        handles.clear()
    }

    /** Draws texture [texName] into [fbo] (the current target when null). */
    open fun draw(texName: Int, fbo: GlFramebufferObject?) {
        GLES20.glUseProgram(program)
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vertexBuffer)
        val position = getHandle("aPosition")
        val texCoord = getHandle("aTextureCoord")
        GLES20.glEnableVertexAttribArray(position)
        GLES20.glVertexAttribPointer(position, 3, GLES20.GL_FLOAT, false, 20, 0)
        GLES20.glEnableVertexAttribArray(texCoord)
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 20, 12)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texName)
        GLES20.glUniform1i(getHandle("sTexture"), 0)
        onDraw()
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        GLES20.glDisableVertexAttribArray(position)
        GLES20.glDisableVertexAttribArray(texCoord)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0)
    }

    open fun onDraw() {}

    /**
     * Location of an attribute or uniform, cached. -1 when the program has none by that name
     * (GL ignores -1 in glUniform*), since filters set uniforms their shader lacks or the
     * compiler dropped.
     */
    protected fun getHandle(name: String): Int = handles.getOrPut(name) {
        val attrib = GLES20.glGetAttribLocation(program, name)
        if (attrib != -1) attrib else GLES20.glGetUniformLocation(program, name)
    }

    companion object {
        const val DEFAULT_VERTEX_SHADER =
            "attribute highp vec4 aPosition;\nattribute highp vec4 aTextureCoord;\nvarying highp vec2 vTextureCoord;\nvoid main() {\ngl_Position = aPosition;\nvTextureCoord = aTextureCoord.xy;\n}\n"
        const val DEFAULT_FRAGMENT_SHADER =
            "precision mediump float;\nvarying highp vec2 vTextureCoord;\nuniform lowp sampler2D sTexture;\nvoid main() {\ngl_FragColor = texture2D(sTexture, vTextureCoord);\n}\n"

        // X, Y, Z, U, V of a triangle strip covering the viewport
        private val VERTICES = floatArrayOf(
            -1f, 1f, 0f, 0f, 1f,
            1f, 1f, 0f, 1f, 1f,
            -1f, -1f, 0f, 0f, 0f,
            1f, -1f, 0f, 1f, 0f,
        )
    }
}
