// Stand-ins for media3's SCTE-35 splice commands (constructors not public) that
// app/parcel/ParcelCreator builds.
package commands

import android.os.Parcel
import app.parcel.ParcelPayload

class RawCommand(p: Parcel) : ParcelPayload(p)
class InsertCommand(p: Parcel) : ParcelPayload(p)
class EmptyCommand : ParcelPayload(null)
class ScheduleCommand(p: Parcel) : ParcelPayload(p)
class TimedCommand(@JvmField val id: Long, @JvmField val size: Long) : ParcelPayload(null)
