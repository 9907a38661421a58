/*
 * Wraps a page of trending video results, with the JSON keys data and pagination_info mapped to
 * properties, and parcels it by hand. The nested PaginationInfo is written by calling its own
 * writeToParcel and read back through PaginationInfo.createFromParcel.
 */
package com.example.timewarpscan.models

import android.os.Parcel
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
) : Parcelable {
    // Written by hand: the build runs no parcelize compiler plugin.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The items are read back with createTypedArrayList using TrendingVideoData.CREATOR.
        parcel.writeTypedList(trendingVideoData)
        parcel.writeString(message)
        paginationInfo.writeToParcel(parcel, flags)
        parcel.writeString(status)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TrendingVideo> {
        /**
         * Reads follow the write order: list, message, pagination, status.
         */
        override fun createFromParcel(parcel: Parcel) = TrendingVideo(
            parcel.createTypedArrayList(TrendingVideoData.CREATOR)!!, parcel.readString(),
            PaginationInfo.createFromParcel(parcel), parcel.readString()
        )

        override fun newArray(size: Int): Array<TrendingVideo?> = arrayOfNulls(size)
    }
}
