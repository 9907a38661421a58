/*
 * Saves bitmaps as PNG images in the shared "Pictures/My Warps" folder and captures a
 * GLSurfaceView's pixels into a scaled bitmap; it also looks up this device's manufacturer in a
 * JSON list from AdConfig. Saving depends on the Android version: before Q it writes a file and
 * then registers its path, while Q and later insert a pending MediaStore row, stream the PNG into
 * it and then clear the pending flag. Capturing goes from the public takeBitmap, through
 * runCatchingWithRetry, to the private takeBitmap, which queues work on the GL thread and suspends
 * until PixelCopy reports back.
 */
package com.example.timewarpscan.ui.shader_new.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.opengl.GLSurfaceView
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.PixelCopy
import android.widget.Toast
import androidx.annotation.Keep
import com.example.timewarpscan.R
import com.example.timewarpscan.models.BlackListDevice
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.config.AdConfig
import java.io.File
import java.io.FileOutputStream
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlin.math.max
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.ErrorLogger
import common.CoroutineLauncher

@Keep
object Helpers {
    private fun deviceManufacturer(): String = Build.MANUFACTURER

    /**
     * Parses AdConfig.blackListJson on every call and returns the first entry whose manufacturer
     * equals Build.MANUFACTURER ignoring case, or null when none matches; the !! throws if Gson
     * yields null.
     */
    private fun getConflictedManufacturer(): BlackListDevice? {
        // The anonymous TypeToken subclass keeps the generic List<BlackListDevice> type available
        // to Gson at runtime.
        val deviceListType = object : TypeToken<List<BlackListDevice>>() {}.type
        return Gson().fromJson<List<BlackListDevice>>(AdConfig.blackListJson, deviceListType)!!
            .find { it.manufacturer.equals(deviceManufacturer(), ignoreCase = true) }
    }

    // Runs the block up to [repeat] times, stopping at the first success.
    private tailrec suspend fun <T> runCatchingWithRetry(
        repeat: Int,
        block: suspend () -> T
    ): Result<T> {
        // This check runs outside runCatching, so a repeat below one throws
        // IllegalArgumentException to the caller instead of returning a failure.
        require(repeat >= 1)

        val result = runCatching {
            block()
        }
        // With repeat 3, a block that fails twice and then succeeds returns that success on the
        // third call; if all attempts fail, the last failure is returned. tailrec compiles the
        // recursion into a loop.
        return if (repeat == 1 || result.isSuccess) result
        else runCatchingWithRetry(repeat - 1, block)
    }

    suspend fun saveBitmapImage(context: Context, bitmap: Bitmap, onDone: (suspend (String) -> Unit)) {
        withContext(Dispatchers.IO) {
            // One timestamp names the file and fills DATE_ADDED in seconds and DATE_TAKEN in
            // milliseconds.
            val currentTimeMillis = System.currentTimeMillis()
            val contentValue = ContentValues().apply {
                put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                put(MediaStore.Images.Media.DATE_ADDED, currentTimeMillis / 1000)
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                try {
                    // Before Android Q the PNG is written straight to a path under external
                    // storage.
                    val mYDir = File("${Environment.getExternalStorageDirectory()}/Pictures/My Warps")
                    if (!mYDir.exists()) mYDir.mkdirs()
                    val imageFile = File(mYDir, "$currentTimeMillis.png")
                    FileOutputStream(imageFile).use { fileOutputStream ->
                        bitmap.compress(
                            Bitmap.CompressFormat.PNG, 100, fileOutputStream
                        )
                    }
                    // The DATA column gives the media store the absolute path of the file written
                    // outside it.
                    contentValue.put(MediaStore.Images.Media.DATA, imageFile.absolutePath)
                    context.contentResolver?.insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValue
                    )
                    // onDone runs before the toast, still on the IO dispatcher; a throw from the
                    // write, the insert or onDone is logged below and the toast is skipped.
                    onDone(imageFile.absolutePath)
                    withContext(Dispatchers.Main) {
                        Toast.makeText(
                            context,
                            context.getString(R.string.saved) + "....",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } catch (e: Throwable) {
                    ErrorLogger.logError(e, "Logger")
                }
            } else {
                contentValue.put(MediaStore.Images.Media.DATE_TAKEN, currentTimeMillis)
                contentValue.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/My Warps")
                // While IS_PENDING is true, other apps cannot see the row as the bytes are
                // written; it is cleared and saved by the update after the stream closes.
                contentValue.put(MediaStore.Images.Media.IS_PENDING, true)
                val uri = context.contentResolver?.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValue
                )
                // A null uri means nothing is written, onDone is not called and no toast is shown;
                // exceptions in this branch are not caught here.
                if (uri != null) {
                    context.contentResolver?.openOutputStream(uri)?.use { outputStream ->
                        bitmap.compress(
                            Bitmap.CompressFormat.PNG, 100, outputStream
                        )
                    }
                    contentValue.put(MediaStore.Images.Media.IS_PENDING, false)
                    context.contentResolver?.update(uri, contentValue, null, null)
                    withContext(Dispatchers.Main) {
                        Toast.makeText(
                            context,
                            context.getString(R.string.saved) + "....",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    // Here onDone runs after the toast and gets the path resolved from the uri, or
                    // an empty string when that resolves to null.
                    onDone(CoroutineLauncher.getPathFromUri(context, uri).orEmpty())
                }
            }
        }
    }


    suspend fun GLSurfaceView.takeBitmap(
        maxResolution: Int, retries: Int = 1,
    ): Bitmap? = withContext(Dispatchers.IO) {
        // Returns null instead of throwing once every attempt has failed; the default of one retry
        // means a single attempt.
        val resultBitmap = runCatchingWithRetry(retries) { takeBitmap(maxResolution) }
        return@withContext resultBitmap.getOrNull()
    }

    private suspend fun GLSurfaceView.takeBitmap(maxResolution: Int): Bitmap = withContext(Dispatchers.IO) {
        // queueEvent runs the block on the GL render thread, and the coroutine stays suspended
        // until one of the resume calls below runs.
        suspendCoroutine<Bitmap> { continuation ->
            queueEvent {
                try {
                    // The scale maps the longer side to maxResolution. For a 1000x2000 view and
                    // maxResolution 1000 it is 0.5, so the capture is 1000x2000 and the output
                    // 500x1000.
                    val outputScaling = maxResolution / max(width, height).toFloat()
                    // Captured at twice the output scale, then scaled down
                    val inputBitmap = Bitmap.createBitmap(
                        (2 * outputScaling * width).roundToInt(),
                        (2 * outputScaling * height).roundToInt(),
                        Bitmap.Config.ARGB_8888
                    )

                    PixelCopy.request(
                        this@takeBitmap,
                        inputBitmap,
                        { copyResult ->
                            if (copyResult == PixelCopy.SUCCESS) {
                                continuation.resume(
                                    Bitmap.createScaledBitmap(
                                        inputBitmap,
                                        (outputScaling * width).roundToInt(),
                                        (outputScaling * height).roundToInt(),
                                        true
                                    )
                                )
                            } else {
                                // A non-success copy code becomes an exception, so the retry
                                // wrapper counts it as a failed attempt.
                                continuation.resumeWithException(
                                    RuntimeException("Cannot take screenshot. Error code: $copyResult")
                                )
                            }
                        },
                        handler
                    )
                } catch (e: Exception) {
                    // Failures in allocating the bitmap or requesting the copy resume the
                    // continuation with an error, so the caller is not left suspended.
                    continuation.resumeWithException(e)
                }
            }
        }
    }

}
