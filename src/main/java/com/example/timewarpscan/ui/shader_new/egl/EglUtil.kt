/*
 * GLES 2 helpers the filters call with a GL context current. loadShader and createProgram log the
 * info log, delete the object and return 0 on failure; GlFilter.setup feeds the two shader ids
 * into createProgram. createBuffer uploads floats into a static vertex buffer, and loadTexture
 * uploads a bitmap with linear, edge-clamped sampling.
 */
package com.example.timewarpscan.ui.shader_new.egl

import android.graphics.Bitmap
import android.opengl.GLES20
import android.opengl.GLUtils
import android.util.Log
import java.nio.ByteBuffer
import java.nio.ByteOrder

/** Small GL helpers shared by the filters: shaders, programs, buffers and textures. */
object EglUtil {
    private const val TAG = "EglUtil"

    /**
     * Returns the shader id, or 0 when compilation fails.
     */
    fun loadShader(source: String, type: Int): Int {
        val shader = GLES20.glCreateShader(type)
        GLES20.glShaderSource(shader, source)
        GLES20.glCompileShader(shader)
        val status = IntArray(1)
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0)
        if (status[0] == 0) {
            Log.e(TAG, "compile failed: " + GLES20.glGetShaderInfoLog(shader))
            GLES20.glDeleteShader(shader)
            return 0
        }
        return shader
    }

    /**
     * Returns the linked program, or 0 after a failed link, in which case the program is deleted.
     */
    fun createProgram(vertexShader: Int, fragmentShader: Int): Int {
        val program = GLES20.glCreateProgram()
        GLES20.glAttachShader(program, vertexShader)
        GLES20.glAttachShader(program, fragmentShader)
        GLES20.glLinkProgram(program)
        val status = IntArray(1)
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0)
        if (status[0] != GLES20.GL_TRUE) {
            Log.e(TAG, "link failed: " + GLES20.glGetProgramInfoLog(program))
            GLES20.glDeleteProgram(program)
            return 0
        }
        return program
    }

    fun createBuffer(data: FloatArray): Int {
        // Four bytes per float, in native byte order as GL expects; position(0) makes glBufferData
        // copy from the start. GlFilter's 20 floats take 80 bytes.
        val buffer = ByteBuffer.allocateDirect(data.size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer()
        buffer.put(data).position(0)
        val ids = IntArray(1)
        GLES20.glGenBuffers(1, ids, 0)
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, ids[0])
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, data.size * 4, buffer, GLES20.GL_STATIC_DRAW)
        // Leaves no array buffer bound; GlFilter.draw binds it again by id.
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0)
        return ids[0]
    }

    /**
     * The min and mag filters arrive as GL enum ints; both wrap axes are clamped so sampling near
     * 0 or 1 does not pull texels from the opposite edge.
     */
    fun setupSampler(target: Int, mag: Int, min: Int) {
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MAG_FILTER, mag.toFloat())
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MIN_FILTER, min.toFloat())
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
    }

    /**
     * Uploads [bitmap] into texture [usedTexId] (a new one when -1) and hands the texture id to
     * [onLoaded]. The bitmap is recycled afterwards when [recycle] is set.
     */
    fun loadTexture(bitmap: Bitmap, usedTexId: Int, recycle: Boolean, onLoaded: (Int) -> Unit) {
        val ids = intArrayOf(usedTexId)
        // -1 requests a new texture; any other id is overwritten in place and keeps its id.
        if (usedTexId == -1) GLES20.glGenTextures(1, ids, 0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ids[0])
        setupSampler(GLES20.GL_TEXTURE_2D, GLES20.GL_LINEAR, GLES20.GL_LINEAR)
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
        // The bitmap is recycled only after texImage2D has copied its pixels.
        if (recycle) bitmap.recycle()
        // Called synchronously, on the caller's thread, with the final texture id.
        onLoaded(ids[0])
    }
}
