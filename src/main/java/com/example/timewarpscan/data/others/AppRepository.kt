/*
 * Holds the application and HTTP client, a flow of the current operation mode, and suspend entry
 * points that pass the repository itself to helper objects. The helpers list saved media, add
 * audio to a clip, download audio or group media by date. Every helper call runs on
 * Dispatchers.IO.
 */
package com.example.timewarpscan.data.others

import C.FileDataComparator
import app.export2.AudioDownloader
import app.export2.ClipWithAudio
import app.export2.GroupMediaByDate
import app.export2.SavedMediaQuery
import model.MediaKind
import V4.deleteFile
import android.app.Application
import android.util.Log
import androidx.annotation.Keep
import com.example.timewarpscan.ui.savedImages.data.BaseData
import com.example.timewarpscan.ui.savedImages.data.FileData
import com.example.timewarpscan.utils.states.FFMpegMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import java.io.File

@Keep
class AppRepository constructor(
    @JvmField val application: Application,
    @JvmField val client: OkHttpClient
) {
    /**
     * Starts as EMPTY; updateCurrentOpState only ever sets it back to EMPTY.
     */
    val currentOpMode: MutableStateFlow<FFMpegMode> =
        MutableStateFlow(FFMpegMode.EMPTY)

    fun updateCurrentOpState() {
        // The lambda ignores the previous mode, so this is a plain reset.
        currentOpMode.update {
            FFMpegMode.EMPTY
        }
    }

    fun deleteOldVideo(videoPath: String) {
        val videoFile = File(videoPath)
        // The lambda only logs the path; removing the file is left to deleteFile.
        deleteFile(application, videoFile) {
            Log.d("AppRepository", "Deleted $videoPath")
        }
    }

    suspend fun getImagesAndVideos(): List<FileData> {
        val images = getSavedFiles(MediaKind.PHOTO)
        val videos = getSavedFiles(MediaKind.VIDEO)
        // Photos come first and videos after, so the sort below sets the final order.
        val all = images + videos

        return all.sortedWith(FileDataComparator(4))
    }

    /**
     * Each lookup runs on Dispatchers.IO rather than the caller's dispatcher.
     */
    private suspend fun getSavedFiles(mediaType: MediaKind): List<FileData> =
        withContext(Dispatchers.IO) {
            SavedMediaQuery(this@AppRepository, mediaType).invoke()
        }

    @Keep
    suspend fun addAudioToVideo(videoUri: String, audioUrl: String, startTime: Float = 0.0f) {
        withContext(Dispatchers.IO) {
            // The helper is invoked with the IO coroutine scope as its argument.
            ClipWithAudio(this@AppRepository, videoUri, startTime, audioUrl)(this)
        }
    }

    suspend fun downloadAudio(audioUrl: String, parentDir: File, audioStateEvent: suspend (Boolean, String?) -> Unit) {
        withContext(Dispatchers.IO) {
            AudioDownloader(this@AppRepository, parentDir, audioUrl, audioStateEvent)()
        }
    }

    suspend fun listForBase(): List<BaseData> = withContext(Dispatchers.IO) {
        return@withContext GroupMediaByDate(this@AppRepository)()
    }
}
