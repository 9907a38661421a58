package player

import com.example.timewarpscan.ui.views.ReelsRecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext

/** Frees the reels list's player and playback scope when the player screen goes away. */
class PlayerReleaseAction(private val recyclerView: ReelsRecyclerView) {
    suspend fun run() = withContext(Dispatchers.Main) {
        recyclerView.player.release()
        recyclerView.coroutineScope.cancel()
    }
}
