/*
 * Declares the content server's two GET endpoints as Retrofit suspend functions, and Gson turns
 * the JSON replies into the model types. create builds the implementation for a given base URL,
 * and each call resolves its relative path against that URL.
 */
package app.api

import com.example.timewarpscan.models.AppFilters
import com.example.timewarpscan.models.TrendingVideo
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The content server's API (filter list and trending reels), relative to AdConfig.baseUrl.
 */
interface ApiService {

    @GET("api/filters")
    suspend fun fetchFilters(): AppFilters

    /**
     * page and limit are sent as query parameters, so page 2 with limit 10 requests
     * api/trending?page=2&limit=10 under the base URL.
     */
    @GET("api/trending")
    suspend fun fetchTrending(@Query("page") page: Int, @Query("limit") limit: Int): TrendingVideo

    companion object {
        /** baseUrl must end with '/'. */
        @JvmStatic
        fun create(baseUrl: String): ApiService = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }
}
