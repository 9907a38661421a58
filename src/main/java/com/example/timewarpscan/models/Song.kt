package com.example.timewarpscan.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * The sound of a trending reel; audio_file is the path of its audio under the content base URL.
 */
@Keep
data class Song(
    val id: Int,
    val name: String?,
    val audio_file: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(audio_file)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Song> {
        override fun createFromParcel(parcel: Parcel) =
            Song(parcel.readInt(), parcel.readString(), parcel.readString()!!)

        override fun newArray(size: Int): Array<Song?> = arrayOfNulls(size)
    }
}
