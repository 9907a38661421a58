package app.trending

import com.example.timewarpscan.ui.trending.TrendingVideoFragment

/** On (re)connection, loads that failed while offline are tried again. */
class ReconnectTask(private val fragment: TrendingVideoFragment) {
    fun run() {
        fragment.adapter.retry()
    }
}
