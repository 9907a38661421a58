/*
 * Holds a width and height pair that can be written to a Parcel and read back through CREATOR.
 */
package com.example.timewarpscan.ui.shader_new.utils

import android.os.Parcel
import android.os.Parcelable

class Resolution(
    @get:JvmName("width") val width: Int,
    @get:JvmName("height") val height: Int
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(width)
        out.writeInt(height)
    }

    class Creator : Parcelable.Creator<Resolution> {
        override fun createFromParcel(parcel: Parcel): Resolution {
            // Reads width and then height, in the same order writeToParcel wrote them.
            return Resolution(parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<Resolution?> {
            @Suppress("UNCHECKED_CAST") val newArray = arrayOfNulls<Resolution>(size)
            return newArray
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Resolution> = Creator()
    }
}
