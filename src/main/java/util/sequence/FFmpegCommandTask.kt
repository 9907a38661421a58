/*
 * Runs one FFmpeg command on an AsyncTask and turns its exit code into the state of a video job's
 * repository. The command string is split into arguments when the task is constructed.
 * doInBackground passes those arguments with executionId to Config.ffmpegExecute. onPostExecute,
 * which AsyncTask calls on the main thread, updates currentOpMode and, on success, finishes the
 * job's file steps. Without a videoJob the command still runs but its result is not used.
 */
package util.sequence

import android.os.AsyncTask
import com.arthenica.mobileffmpeg.Config
import com.example.timewarpscan.utils.states.FFMpegMode
import media.FileFilters
import kotlinx.coroutines.flow.update
import logging.ErrorLogger
import helpers.PreferenceStore

class FFmpegCommandTask(
    val executionId: Long,
    command: String,
    val videoJob: FFmpegVideoJob?
) : AsyncTask<Void, Void, Int>() {

    // Splits the command line on spaces, keeping quoted parts together; a quote after a backslash is kept as text
    val arguments: Array<String> = run {
        val argumentList: MutableList<String> = ArrayList()
        var currentArgument: StringBuilder = StringBuilder()
        var singleQuoteStarted = false
        var doubleQuoteStarted = false
        // For example, -i "my clip.mp4" -vf 'scale=2:2' out.mp4 gives -i, my clip.mp4, -vf,
        // scale=2:2 and out.mp4, with the quote marks dropped.
        for (i in command.indices) {
            val previousChar = if (i > 0) command[i - 1] else null
            when (val currentChar = command[i]) {
                ' ' -> if (singleQuoteStarted || doubleQuoteStarted) {
                    currentArgument.append(currentChar)
                } else if (currentArgument.isNotEmpty()) {
                    argumentList.add(currentArgument.toString())
                    currentArgument = StringBuilder()
                }
                '\'' -> if (previousChar != null && previousChar == '\\') {
                    currentArgument.append(currentChar)
                } else if (singleQuoteStarted) {
                    singleQuoteStarted = false
                } else if (doubleQuoteStarted) {
                    // A quote of the other kind inside a quoted part is kept as an ordinary
                    // character.
                    currentArgument.append(currentChar)
                } else {
                    singleQuoteStarted = true
                }
                '\"' -> if (previousChar != null && previousChar == '\\') {
                    currentArgument.append(currentChar)
                } else if (doubleQuoteStarted) {
                    doubleQuoteStarted = false
                } else if (singleQuoteStarted) {
                    currentArgument.append(currentChar)
                } else {
                    doubleQuoteStarted = true
                }
                else -> currentArgument.append(currentChar)
            }
        }
        // Flushes the last argument; an unclosed quote raises no error, and the remaining text is
        // kept as one argument.
        if (currentArgument.isNotEmpty()) {
            argumentList.add(currentArgument.toString())
        }
        argumentList.toTypedArray()
    }

    override fun doInBackground(vararg voids: Void): Int {
        // Blocks the background thread until FFmpeg returns; the int result is handed to
        // onPostExecute.
        return Config.ffmpegExecute(executionId, arguments)
    }

    override fun onPostExecute(result: Int) {
        val videoJobInfo = videoJob ?: return
        val repository = videoJobInfo.repository
        val oldVideoPath = videoJobInfo.sourceVideoPath
        val outputFile = videoJobInfo.outputFile
        try {
            // 0 means success, 255 means the run was cancelled
            repository.currentOpMode.update {
                when (result) {
                    0 -> {
                        // If any of these steps throws, the update block fails, the error is logged
                        // and the mode is set to ERROR.
                        repository.deleteOldVideo(oldVideoPath)
                        FileFilters.scanFile(repository.application, outputFile)
                        PreferenceStore(repository.application).saveLastPath(outputFile.absolutePath)
                        FFMpegMode.SUCCESS
                    }
                    255 -> FFMpegMode.CANCEL
                    else -> FFMpegMode.ERROR
                }
            }
        } catch (throwable: Throwable) {
            // Any throwable from the update block is logged with the tag "Logger", and the mode is
            // then forced to ERROR.
            ErrorLogger.log(throwable, "Logger")
            repository.currentOpMode.update { FFMpegMode.ERROR }
        }
    }
}
