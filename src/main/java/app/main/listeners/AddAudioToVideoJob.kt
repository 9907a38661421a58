/*
 * Merges the audio file into the video through the view model's repository at the given volume.
 */
package app.main.listeners

suspend fun addAudioToVideoJob(
    viewModel: CaptureViewModel,
    videoPath: String,
    audioPath: String,
    volume: Float,
) {
    viewModel.appRepository.addAudioToVideo(videoPath, audioPath, volume)
}
