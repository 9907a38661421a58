// Stand-in for a shrunk media3 item-to-Bundle function (kind 9): Bundles pass through, media
// items give their toBundle().
package app.bundle

import android.os.Bundle

class BundleMapper(private val kind: Int) {
    fun apply(item: Any?): Any? = when (item) {
        is Bundle -> item
        is androidx.media3.common.MediaItem -> item.toBundle()
        else -> throw IllegalArgumentException("Not bundleable: $item")
    }
}
