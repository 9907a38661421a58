// Stand-in for an ad SDK's init-completion relay and image cache (outside code, not served),
// with only what app.callback.CallbackDispatcher calls.
package adsdk

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import imaging.BitmapRequest
import java.util.WeakHashMap

class CompletionStatus
class CompletionError(val message: String?)

fun interface CompletionListener {
    fun onComplete(status: CompletionStatus?, error: CompletionError?)
}

fun interface ContextInitializer {
    fun initialize(context: Context?)
}

fun interface ImageLoadListener {
    fun onImageLoaded(loaded: Boolean)
}

object MainThread {
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun post(runnable: Runnable) {
        handler.post(runnable)
    }
}

/** The request waiting for each view; the newest request for a view wins. */
object ImageCache {
    @JvmField
    val pendingRequests: MutableMap<ImageView, BitmapRequest> = WeakHashMap()

    @JvmStatic
    fun applyBitmap(view: ImageView, bitmap: Bitmap) {
        view.setImageBitmap(bitmap)
    }
}
