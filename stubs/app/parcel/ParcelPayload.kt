// Base of the parcelable stand-ins that app/parcel/ParcelCreator builds (saved states and records
// of media3, fragment, recyclerview, Lottie and material whose constructors are not public): the
// record's values travel as one Bundle, written and read in the same order.
package app.parcel

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

open class ParcelPayload(source: Parcel?) : Parcelable {
    @JvmField val extras: Bundle = source?.readBundle(ParcelPayload::class.java.classLoader) ?: Bundle()

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeBundle(extras)

    override fun describeContents() = 0
}

/** Media metadata records (media3 metadata entries) read from a parcel. */
class MetadataRecord(p: Parcel) : ParcelPayload(p)
class MetadataEntry(p: Parcel) : ParcelPayload(p)
class MetadataBlock(p: Parcel) : ParcelPayload(p)
class MetadataFrame(p: Parcel) : ParcelPayload(p)
class MetadataItem(p: Parcel) : ParcelPayload(p)

/** A channel id, its optional name and its filter entries. */
class AdMetadata(@JvmField val channelId: String, @JvmField val channelName: String?, @JvmField val filter: lists.PageIndex) : ParcelPayload(null)
