/*
 * Holds a user record and writes its seven fields to an Android Parcel in order; the Parcel
 * constructor reads them back in that same order when CREATOR is called, as TrendingVideoData does
 * for its user field.
 */
package com.example.timewarpscan.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class User(
    val date_joined: Double,
    val email: String,
    val first_name: String,
    val id: Int,
    val is_active: Boolean,
    val last_name: String,
    val username: String
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(date_joined)
        parcel.writeString(email)
        parcel.writeString(first_name)
        parcel.writeInt(id)
        // The Boolean travels as an int, 1 for true and 0 for false; the reader treats any
        // non-zero value as true.
        parcel.writeInt(if (is_active) 1 else 0)
        parcel.writeString(last_name)
        parcel.writeString(username)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User {
            return User(parcel)
        }

        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }

}
