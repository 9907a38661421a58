/*
 * Downloads url into outputFile through the repository, ignoring the callback's success flag and
 * path.
 */
package app.main.listeners

import java.io.File

suspend fun downloadAudioJob(viewModel: CaptureViewModel, url: String, outputFile: File, fileName: String) {
    viewModel.appRepository.downloadAudio(url, outputFile) { _, _ ->
        fileName
    }
}
