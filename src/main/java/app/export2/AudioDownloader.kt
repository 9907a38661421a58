/*
 * Downloads the URL to a new timestamped MP3 file in outputDir and reports the result through the
 * callback as (success, absolute path or null). The request goes through the repository's OkHttp
 * client, wrapped by FirebasePerfOkHttpClient for network tracing. The shared op mode is set to
 * LOADING first and to ERROR on every failure path. The success path leaves the mode unchanged.
 */
package app.export2

import com.example.timewarpscan.data.others.AppRepository
import com.example.timewarpscan.utils.states.FFMpegMode
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import kotlinx.coroutines.flow.update
import okhttp3.Request
import java.io.File

class AudioDownloader(
    private val repository: AppRepository,
    private val outputDir: File,
    private val url: String,
    private val callback: suspend (Boolean, String?) -> Unit,
) {

    suspend operator fun invoke() {
        try {
            repository.currentOpMode.update { FFMpegMode.LOADING }
            val file = File(outputDir, "audio_${System.currentTimeMillis()}.mp3")
            val request = Request.Builder().url(url).build()
            // execute is a blocking OkHttp call, so it runs on whatever dispatcher calls invoke.
            val response = FirebasePerfOkHttpClient.execute(repository.client.newCall(request))
            val body = response.body

            // A non-2xx status or a missing body counts as failure. The callback runs before the
            // mode switches to ERROR.
            if (!response.isSuccessful || body == null) {
                callback.invoke(false, null)
                repository.currentOpMode.update { FFMpegMode.ERROR }
                response.close()
                return
            }

            // The nested use blocks close both streams even if copyTo throws midway.
            body.byteStream().use { inputStream ->
                file.outputStream().use { outputStream ->
                    inputStream.copyTo(outputStream)
                }
            }

            callback.invoke(true, file.absolutePath)
            response.close()
        } catch (e: Exception) {
            callback.invoke(false, null)
            repository.currentOpMode.update { FFMpegMode.ERROR }
        }
    }
}
