/*
 * Serves trending videos to Paging, keyed by page number starting at 1, with 50 videos requested
 * per page. Each page is shuffled and its null fields are filled with defaults before it is
 * returned. If the API call throws, a single page read from a bundled JSON asset is returned
 * instead, with no previous or next key, so paging ends there.
 */
package app.trending2

import android.content.Context
import android.util.Log

import androidx.paging.PagingSource
import androidx.paging.PagingState

import app.api.ApiService

import com.example.timewarpscan.models.Statistics
import com.example.timewarpscan.models.TrendingVideo
import com.example.timewarpscan.models.TrendingVideoData
import com.example.timewarpscan.models.User

import com.google.gson.Gson

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class TrendingVideoPagingSource(
    private val context: Context,
    private val apiService: ApiService
) : PagingSource<Int, TrendingVideoData>() {

    /**
     * Reads and parses the asset on the IO dispatcher; the async block is awaited at once, so it
     * just yields its result.
     */
    private suspend fun fetchDummyVideos(): TrendingVideo = withContext(Dispatchers.IO) {
        async {
            val inputStream = context.assets.open("dummy_videos_response.json")
            val json = inputStream.bufferedReader().use { it.readText() }
            Gson().fromJson(json, TrendingVideo::class.java)
        }.await()
    }

    /**
     * With no refresh key, params.key is null on refresh, so load restarts at page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, TrendingVideoData>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult.Page<Int, TrendingVideoData> {
        val page = params.key ?: 1
        return try {
            val response = apiService.fetchTrending(page, 50)
            val videos = response.trendingVideoData.shuffled()
            val prevKey = if (page == 1) null else page - 1
            // A next page is offered only while the server reports one; for example, page 3 with
            // next null ends paging.
            val nextKey = if (response.paginationInfo.next == null) null else page + 1

            LoadResult.Page(
                data = videos.toVideoData(),
                prevKey = prevKey,
                nextKey = nextKey
            )

        } catch (e: Exception) {
            // On failure, fall back to the bundled dummy videos as a single page
            Log.d("Logger", e.toString())
            val response = fetchDummyVideos()
            val videos = response.trendingVideoData.shuffled().toVideoData()
            LoadResult.Page(
                data = videos,
                prevKey = null,
                nextKey = null
            )
        }
    }

    /**
     * Nulls become fixed defaults, such as the title "Trending TimeWarp" and zeroed statistics,
     * and null or empty hashtags become an empty list.
     */
    private fun List<TrendingVideoData>.toVideoData(): ArrayList<TrendingVideoData> {
        return map { video ->
            video.copy(
                user = video.user ?: User(0.0, "", "", 1, false, "", ""),
                title = video.title ?: "Trending TimeWarp",
                is_public = video.is_public ?: false,
                editor_choice = video.editor_choice ?: false,
                hashtags = if (video.hashtags.isNullOrEmpty()) listOf() else video.hashtags,
                statistics = video.statistics ?: Statistics(0, 0, 0, 0),
                description = video.description ?: "",
                is_active = video.is_active ?: false
            )
        } as ArrayList<TrendingVideoData>
    }
}
