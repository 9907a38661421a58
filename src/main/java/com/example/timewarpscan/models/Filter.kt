/*
 * Parcelable filter record whose six fields are written and read back by hand in one fixed order.
 */
package com.example.timewarpscan.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Filter(
    val created_at: String,
    val id: Int,
    val is_active: Boolean,
    val name: String = "Waterfall",
    val thumbnail: String?,
    val update_at: String
) : Parcelable {
    // Written by hand: the build runs no parcelize compiler plugin.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(created_at)
        parcel.writeInt(id)
        // The flag is stored as 1 or 0 and restored by comparing the read int with 0.
        parcel.writeInt(if (is_active) 1 else 0)
        parcel.writeString(name)
        parcel.writeString(thumbnail)
        parcel.writeString(update_at)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Filter> {
        /**
         * Reads follow the write order; created_at, name and update_at use !! and throw on null,
         * and name is always passed, so the "Waterfall" default never applies here.
         */
        override fun createFromParcel(parcel: Parcel) = Filter(
            parcel.readString()!!, parcel.readInt(), parcel.readInt() != 0,
            parcel.readString()!!, parcel.readString(), parcel.readString()!!
        )

        override fun newArray(size: Int): Array<Filter?> = arrayOfNulls(size)
    }
}
