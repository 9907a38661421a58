/*
 * Holds one trending video record and flattens it into an Android Parcel and back. writeToParcel
 * emits every field in declaration order, and the Parcel constructor reads the same sequence back,
 * so the two must change together: adding, dropping or reordering a field on one side only shifts
 * every later read. Nested models such as User are written inline by their own writeToParcel and
 * rebuilt by their own CREATOR, so their layouts are part of this one.
 */
package com.example.timewarpscan.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class TrendingVideoData(
    val category: Category?,
    val created_at: String,
    val description: String?,
    val editor_choice: Boolean?,
    val filter: Filter?,
    val hashtags: List<Hashtag>?,
    val id: Int,
    val is_active: Boolean?,
    val is_public: Boolean?,
    val song: Song?,
    val statistics: Statistics?,
    val thumbnail: String?,
    val title: String?,
    val type: String?,
    val updated_at: String,
    val user: User?,
    val warp_file: String,
    val warp_no_audio: String? = null
): Parcelable{
    // Nullable non-string values are preceded by a 0/1 presence flag.
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else Category.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else Filter.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else {
            // The count comes first so the loop knows how many Hashtag records follow; an empty
            // list was written as flag 1 then count 0, so it comes back as an empty list, not
            // null.
            val size = parcel.readInt()
            val list = ArrayList<Hashtag>(size)
            repeat(size) {
                list.add(Hashtag.CREATOR.createFromParcel(parcel))
            }
            list
        },
        parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else Song.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Statistics.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else User.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readString()
    ) {
    }

    /**
     * Strings go through writeString, which accepts null, so only non-string nullable fields need
     * the explicit presence flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (category == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            category.writeToParcel(parcel, flags)
        }
        // created_at, updated_at and warp_file are written without a flag and read back with !!,
        // so those slots must hold a non-null string.
        parcel.writeString(created_at)
        parcel.writeString(description)
        // A Boolean? takes two ints: false writes 1 then 0, and the reader sees flag 1, reads 0
        // and rebuilds false; null writes a single 0.
        if (editor_choice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (editor_choice) 1 else 0)
        }
        if (filter == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            filter.writeToParcel(parcel, flags)
        }
        if (hashtags == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(hashtags.size)
            for (hashtag in hashtags) {
                hashtag.writeToParcel(parcel, flags)
            }
        }
        // id is a non-null Int, so it is written bare with no presence flag.
        parcel.writeInt(id)
        if (is_active == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (is_active) 1 else 0)
        }
        if (is_public == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (is_public) 1 else 0)
        }
        if (song == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            song.writeToParcel(parcel, flags)
        }
        if (statistics == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            statistics.writeToParcel(parcel, flags)
        }
        parcel.writeString(thumbnail)
        parcel.writeString(title)
        parcel.writeString(type)
        parcel.writeString(updated_at)
        if (user == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            user.writeToParcel(parcel, flags)
        }
        parcel.writeString(warp_file)
        // warp_no_audio defaults to null, so a record built without it still fills this final slot
        // and reads back null.
        parcel.writeString(warp_no_audio)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this companion by the name CREATOR to rebuild instances; newArray returns
     * an array of nulls for the caller to fill.
     */
    companion object CREATOR : Parcelable.Creator<TrendingVideoData> {
        override fun createFromParcel(parcel: Parcel): TrendingVideoData {
            return TrendingVideoData(parcel)
        }

        override fun newArray(size: Int): Array<TrendingVideoData?> {
            return arrayOfNulls(size)
        }
    }

}
