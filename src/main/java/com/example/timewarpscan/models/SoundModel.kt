/*
 * Holds one audio file's metadata and carries it between Android components as a Parcelable.
 * writeToParcel writes each property in declaration order, and CREATOR.createFromParcel reads them
 * back in that same order straight into the constructor. Because the parcel stores no field names,
 * adding, removing or reordering a property means changing both lists together.
 */
package com.example.timewarpscan.models

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.io.File
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class SoundModel(var id: Long, var file: File, var title: String, var artist: String, var data: String, var duration: String, var size: Long, var extension: String, var albumId: Long, var coverImage: Uri?, var lastModified: String?,var filePath: String) :
    Parcelable {
    // Written by hand: the build runs no parcelize compiler plugin.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        // Only the path string is stored, and createFromParcel rebuilds the File from it.
        parcel.writeString(file.path)
        parcel.writeString(title)
        parcel.writeString(artist)
        parcel.writeString(data)
        parcel.writeString(duration)
        parcel.writeLong(size)
        parcel.writeString(extension)
        parcel.writeLong(albumId)
        // coverImage may be null; it is read back with the Uri class loader.
        parcel.writeParcelable(coverImage, flags)
        parcel.writeString(lastModified)
        parcel.writeString(filePath)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SoundModel> {
        /**
         * The arguments follow the write order; the !! reads back non-null properties, while
         * coverImage and lastModified stay nullable.
         */
        override fun createFromParcel(parcel: Parcel) = SoundModel(
            parcel.readLong(), File(parcel.readString()!!), parcel.readString()!!, parcel.readString()!!,
            parcel.readString()!!, parcel.readString()!!, parcel.readLong(), parcel.readString()!!,
            parcel.readLong(), parcel.readParcelable(Uri::class.java.classLoader), parcel.readString(),
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<SoundModel?> = arrayOfNulls(size)
    }
}
