package app.trending2

import android.content.Context
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.api.ApiService
import com.example.timewarpscan.models.TrendingVideoData
import kotlinx.coroutines.flow.Flow
import trending.Args

/**
 * Trending reels from the content server, 50 a page (TrendingVideoPagingSource falls back to the
 * bundled file).
 */
class ReelsRepository(context: Context, apiService: ApiService) {
    private val args = Args(context, apiService)

    fun trendingVideos(): Flow<PagingData<TrendingVideoData>> =
        Pager(PagingConfig(pageSize = 50)) {
            TrendingVideoPagingSource(args.context, args.service)
        }.flow
}
