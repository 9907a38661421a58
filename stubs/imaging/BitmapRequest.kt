// Stand-in for an ad SDK's image request (outside code): the bitmap once loaded.
package imaging

import android.graphics.Bitmap

fun interface BitmapRequest {
    fun bitmap(): Bitmap?
}
