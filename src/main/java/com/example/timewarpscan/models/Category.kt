/*
 * Parcelable category with an id, a name and an optional thumbnail, written and read by hand in
 * the same field order.
 */
package com.example.timewarpscan.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Category(
    val id: Int,
    val name: String,
    val thumbnail: String? = null
) : Parcelable {
    // Written by hand: the build runs no parcelize compiler plugin.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order id, name, thumbnail must match the reads in createFromParcel, or fields come
        // back shifted.
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(thumbnail)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Category> {
        /**
         * The name is read with !!, so a parcel holding a null name throws here.
         */
        override fun createFromParcel(parcel: Parcel) =
            Category(parcel.readInt(), parcel.readString()!!, parcel.readString())

        override fun newArray(size: Int): Array<Category?> = arrayOfNulls(size)
    }
}
