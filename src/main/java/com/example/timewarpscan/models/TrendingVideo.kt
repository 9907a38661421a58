package com.example.timewarpscan.models

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class TrendingVideo(
    @SerializedName("data") val trendingVideoData: List<TrendingVideoData>,
    val message: String?=null,
    @SerializedName("pagination_info") val paginationInfo: PaginationInfo,
    val status: String?=null
) : Parcelable
