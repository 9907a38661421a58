/*
 * Produces a new MP4 in the export directory that keeps the source video's first video stream and
 * replaces its audio with the first audio stream of a second file. The ffmpeg command is handed to
 * an FFmpegCommandTask on the AsyncTask thread pool. invoke returns once the task is queued, not
 * when encoding ends. Any throw while preparing sets the op mode to ERROR and is logged.
 */
package app.export2

import android.os.AsyncTask
import com.example.timewarpscan.data.others.AppRepository
import com.example.timewarpscan.utils.states.FFMpegMode
import util.sequence.FFmpegCommandTask
import util.sequence.FFmpegVideoJob
import util.sequence.IdSequenceHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import logging.ErrorLogger
import media.convertSecondsToHMmSs
import media.exportDirectory
import media.getClipDuration
import java.io.File

class ClipWithAudio(
    private val repository: AppRepository,
    private val sourceVideoPath: String,
    private val clipStartTime: Float,
    private val sourceAudioPath: String,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            repository.currentOpMode.update { FFMpegMode.LOADING }
            val exportFile = File(exportDirectory(), "video${System.currentTimeMillis()}.mp4")
            // The duration is read from the source video and later bounds how much audio is taken.
            val videoLengthInMillis = getClipDuration(repository.application, File(sourceVideoPath))
            val videoLengthInSeconds = videoLengthInMillis / 1000
            // In ffmpeg, -ss and -t placed before an -i apply to that following input. Here they
            // trim the audio input so it is read from clipStartTime for the video's length. -y
            // overwrites an existing output.
            val videoFrameCommand = "-i '$sourceVideoPath' -ss 00:${convertSecondsToHMmSs(clipStartTime.toLong())} -t $videoLengthInSeconds -i '$sourceAudioPath' -map 0:v:0 -map 1:a:0 -y '$exportFile'"
            // Each task gets a fresh id from the shared atomic counter, so concurrent tasks never
            // share an id.
            val videoTask = FFmpegCommandTask(IdSequenceHolder.idCounter.incrementAndGet(), videoFrameCommand, FFmpegVideoJob(scope, repository, sourceVideoPath, exportFile))
            // THREAD_POOL_EXECUTOR lets tasks run in parallel instead of queueing on AsyncTask's
            // default serial executor.
            videoTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        } catch (ex: Throwable) {
            repository.currentOpMode.update { FFMpegMode.ERROR }
            ErrorLogger.log(ex, "Logger")
        }
    }
}
