/*
 * Holds four counts and parcels them as four ints, read back in the same order they were written:
 * comments, downloads, likes, views.
 */
package com.example.timewarpscan.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Statistics(
    val comments: Int,
    val downloads: Int,
    val likes: Int,
    val views: Int
) : Parcelable {
    // Written by hand: the build runs no parcelize compiler plugin.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(comments)
        parcel.writeInt(downloads)
        parcel.writeInt(likes)
        parcel.writeInt(views)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Statistics> {
        /**
         * Kotlin evaluates arguments left to right, so the first readInt fills comments and the
         * fourth fills views.
         */
        override fun createFromParcel(parcel: Parcel) =
            Statistics(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt())

        override fun newArray(size: Int): Array<Statistics?> = arrayOfNulls(size)
    }
}
