/*
 * A parcelable hashtag whose hand-written CREATOR writes and reads the id and then the tag, in
 * that order.
 */
package com.example.timewarpscan.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Hashtag(
    val id: Int,
    val tag: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(tag)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Hashtag> {
        /**
         * Reads in write order, int then string; the non-null assertion throws if the parcel holds
         * a null string.
         */
        override fun createFromParcel(parcel: Parcel) = Hashtag(parcel.readInt(), parcel.readString()!!)
        override fun newArray(size: Int): Array<Hashtag?> = arrayOfNulls(size)
    }
}
