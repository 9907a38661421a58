// Stand-in for a selection view's saved state (a library internal): the selected id and the
// children's states.
package selection

import android.os.Parcelable
import app.parcel.ParcelPayload

class SelectionState : ParcelPayload(null) {
    @JvmField var selectedId = 0
    @JvmField var childStates: Parcelable? = null
}
