// Stand-in for material's time model (package-private) read from a parcel.
package com.google.android.material.timepicker

import android.os.Parcel
import app.parcel.ParcelPayload

class g_2(p: Parcel) : ParcelPayload(p)
