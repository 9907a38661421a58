// Stand-in for Lottie's animation view saved state (its fields are private): animation name,
// progress, playing flag, image folder, repeat mode and count.
package widget

import android.os.Parcel
import app.parcel.ParcelPayload

class ViewSavedState(p: Parcel) : ParcelPayload(p) {
    @JvmField var name: String? = null
    @JvmField var progress = 0f
    @JvmField var playing = false
    @JvmField var folder: String? = null
    @JvmField var mode = 0
    @JvmField var count = 0
}
