// Stand-in for a media3 event message record (constructor not public) read from a parcel.
package events

import android.os.Parcel
import app.parcel.ParcelPayload

class EventRecord(p: Parcel) : ParcelPayload(p)
