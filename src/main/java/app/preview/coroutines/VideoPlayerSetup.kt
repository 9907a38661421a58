/*
 * Creates an ExoPlayer for the fragment's videoPath, attaches it to the player view with most
 * controls hidden, prepares it, and binds the play button. The player is stored in the fragment's
 * player field, which VideoEditorClickHandler kind 1 reads to resume playback. Any exception is
 * logged, so setup can stop partway with a player created but no button bound.
 */
package app.preview.coroutines

import android.util.Log
import android.view.View
import androidx.annotation.OptIn
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.extractor.DefaultExtractorsFactory
import com.example.timewarpscan.ui.previewVideo.VideoEditorFragment
import media.toContentUri
import java.io.File
import java.util.Collections
import kotlinx.coroutines.delay
import app.config.AdConfig
import extensions.hide

/**
 * Builds the [ExoPlayer] for the edited video and wires it to the player view
 * and the play button.
 */
internal class VideoPlayerSetup(private val videoEditor: VideoEditorFragment) {

    @OptIn(UnstableApi::class)
    @Suppress("TooGenericExceptionCaught")
    suspend fun setUp() {
        delay(30)
        try {
            val file = File(videoEditor.videoPath)
            // The binding must be set by now; it gives the context for the URI, data source and
            // player.
            val uri = videoEditor.binding.root.context.toContentUri(file)
            // The MIME type is always MP4, whatever the file's extension.
            val mediaItem = MediaItem.Builder().setMimeType(MimeTypes.APPLICATION_MP4).setUri(uri).build()
            val mediaSource = ProgressiveMediaSource.Factory(
                DefaultDataSource.Factory(videoEditor.binding.root.context),
                DefaultExtractorsFactory(),
            ).createMediaSource(mediaItem)
            videoEditor.player = ExoPlayer.Builder(videoEditor.binding.root.context).build()
            videoEditor.binding.playerView.run {
                player = videoEditor.player
                setShowNextButton(false)
                setShowPreviousButton(false)
                setShowRewindButton(false)
                setShowSubtitleButton(false)
                setShowShuffleButton(false)
                setShowFastForwardButton(false)
                // !! throws if the view lacks exo_progress, after the player is already attached.
                findViewById<View>(androidx.media3.ui.R.id.exo_progress)!!.hide()
                controllerAutoShow = true
            }
            videoEditor.player?.run {
                // Playback pauses at the end of the item instead of moving on.
                setPauseAtEndOfMediaItems(true)
                setMediaSources(
                    Collections.singletonList<MediaSource>(mediaSource),
                )
                prepare()
                // StateListener is added after prepare, so it sees only changes from that point
                // on.
                addListener(StateListener(videoEditor, 0))
            }
            // Reached only when every step above succeeded; kind 1 resumes the paused player.
            AdConfig.bindClick(videoEditor.binding.playBtn, VideoEditorClickHandler(videoEditor, 1))
        } catch (e: Exception) {
            Log.d("Logger", e.toString())
        }
    }
}
