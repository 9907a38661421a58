package media

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri

/**
 * Plays one sound at a time for the sound picker, the sound-trim sheet and the video editor.
 * The app keeps one instance (singleton provider 4).
 */
class MediaPlayerHelper(private val context: Context) {

    var player: MediaPlayer? = null

    /** Drops any earlier sound, then plays [uri] from [startMs]. */
    fun play(uri: Uri, startMs: Int) {
        release()
        player = MediaPlayer().apply {
            try {
                setDataSource(context, uri)
                prepare()
                seekTo(startMs)
                start()
            } catch (e: Exception) {
                this.release()
                throw e
            }
        }
    }

    fun pause() {
        player?.takeIf { it.isPlaying }?.pause()
    }

    fun resume() {
        player?.takeIf { !it.isPlaying }?.start()
    }

    fun stop() {
        player?.takeIf { it.isPlaying }?.let {
            it.stop()
            release()
        }
    }

    fun release() {
        player?.release()
        player = null
    }
}
