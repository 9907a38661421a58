/*
 * Polls the fragment's player once a second while it plays and posts each position to the
 * listener's progress update on the main thread. When playback stops, it runs
 * MediaCompletionCoroutine on the main thread. Any exception ends polling and is only logged.
 */
package app.preview.coroutines

import android.util.Log
import com.example.timewarpscan.ui.previewVideo.LocalFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PlaybackPollJob(private val fragment: LocalFragment) {

    suspend operator fun invoke() {
        try {
            val player = fragment.mediaPlayerHelper.player
            // If the player is not playing on entry, the loop is skipped and completion handling
            // runs at once.
            if (player?.isPlaying == true) {
                delay(1_000L)
                // Report the playback position once a second while playing
                while (true) {
                    fragment.listener?.let { listener ->
                        val pos = player.currentPosition
                        // Each tick launches a new, unparented main-thread coroutine, so the loop
                        // does not wait for the update to finish.
                        CoroutineScope(Dispatchers.Main).launch {
                            ProgressUpdateCoroutine(listener, pos, listener.adapter, null).invoke(this, null)
                        }
                    }
                    if (player == null || !player.isPlaying) break
                    delay(1_000L)
                }
            }
            withContext(Dispatchers.Main) {
                MediaCompletionCoroutine(player, fragment, null).invoke(this, null)
            }
        } catch (e: Exception) {
            Log.d("Logger", e.toString())
        }
    }
}
