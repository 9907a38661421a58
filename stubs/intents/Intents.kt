// Stand-ins for a parcelable pending-intent holder (a library internal) and its base type.
package intents

import android.app.PendingIntent
import app.parcel.ParcelPayload

open class IntentHolder : ParcelPayload(null)

class PendingIntentHolder(@JvmField val intent: PendingIntent?, @JvmField val flag: Boolean) : IntentHolder()
