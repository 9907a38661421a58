// Stand-in for a view's saved state holding one optional int (a library view internal).
package state

import android.os.Parcel
import app.parcel.ParcelPayload

class SavedValueState(p: Parcel) : ParcelPayload(p) {
    @JvmField var value: Int? = null
}
