package playback

import android.media.MediaPlayer

/** Stops [player] when there is one (a finished sound row, VideoCompletionListener mode 1). */
fun stopPlayback(player: MediaPlayer?) {
    player?.stop()
}
