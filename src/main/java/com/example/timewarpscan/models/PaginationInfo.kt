/*
 * Parcelable page links of a paged response, written as next then previous and read back in the
 * same order; either may be null.
 */
package com.example.timewarpscan.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * next is null on the last page.
 */
@Keep
data class PaginationInfo(
    val next: String?,
    val previous: String?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(next)
        parcel.writeString(previous)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PaginationInfo> {
        /**
         * readString gives back the null that was written for a missing link, so the last page
         * still has next = null after parceling.
         */
        override fun createFromParcel(parcel: Parcel) = PaginationInfo(parcel.readString(), parcel.readString())
        override fun newArray(size: Int): Array<PaginationInfo?> = arrayOfNulls(size)
    }
}
