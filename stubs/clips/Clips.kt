// Stand-ins for media3's SCTE-35 splice records (constructors not public) that
// app/parcel/ParcelCreator builds.
package clips

import android.os.Parcel
import app.parcel.ParcelPayload

class ClipHeader(p: Parcel) : ParcelPayload(p)
class ClipInfo(p: Parcel) : ParcelPayload(p)
class ClipSegment(@JvmField val id: Long, @JvmField val size: Long, @JvmField val flags: Int) : ParcelPayload(null)
class ClipSegments(@JvmField val items: List<ClipSegment>) : ParcelPayload(null)
