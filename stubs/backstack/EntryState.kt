// Stand-in for a fragment back-stack entry state (fragment internal) read from a parcel.
package backstack

import android.os.Parcel
import app.parcel.ParcelPayload

class EntryState(p: Parcel) : ParcelPayload(p)
