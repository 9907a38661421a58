// Stand-in for the Datatransport logging helpers (Firebase, not served).
package util

import android.util.Log

object AppUtils {
    @JvmStatic
    fun logTag(tag: String): String = "TRuntime.$tag"

    @JvmStatic
    fun logWarning(tag: String, format: String, arg: Any?) {
        Log.w(logTag(tag), String.format(format, arg))
    }
}
