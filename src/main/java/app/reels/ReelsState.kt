package app.reels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import app.trending2.ReelsRepository
import com.example.timewarpscan.models.Song
import com.example.timewarpscan.models.TrendingVideoData

/**
 * Activity-wide state of the trending feed and the reels player: the paged feed, the reels the
 * player shows, the reel and song picked with "Try".
 */
class ReelsState(repository: ReelsRepository) : ViewModel() {
    val trendingVideos = repository.trendingVideos().cachedIn(viewModelScope)

    /** The reels handed to the player; the feed fills it from its loaded items on a tap. */
    val reels = ArrayList<TrendingVideoData>()
    val videoModels: ArrayList<TrendingVideoData> get() = reels

    var selectedReel: TrendingVideoData? = null

    /** The song the camera/preview adds to the video (null = none). */
    var song: Song? = null
    var selectedSong: Song?
        get() = song
        set(value) {
            song = value
        }
}
