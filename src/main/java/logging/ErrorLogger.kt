package logging

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics

/** Logs caught failures to Logcat and the crash reporter, and builds a few log messages. */
object ErrorLogger {
    @JvmStatic
    fun log(t: Throwable, tag: String) {
        Log.e(tag, t.toString(), t)
        FirebaseCrashlytics.getInstance().recordException(t)
    }

    @JvmStatic
    fun logError(t: Throwable, tag: String) = log(t, tag)

    @JvmStatic
    fun logException(t: Throwable, tag: String) = log(t, tag)

    @JvmStatic
    fun concat(first: String, second: String): String = first + second

    /** "prefix" + index + "suffix", left open for more. */
    @JvmStatic
    fun startMessage(prefix: String, index: Int, suffix: String): StringBuilder =
        StringBuilder(prefix).append(index).append(suffix)

    /** Appends [value] to [message] and logs it at debug level; [t] is logged with it if given. */
    @JvmStatic
    fun appendAndLog(message: StringBuilder, value: Any?, t: Throwable?) {
        Log.d("AdLog", message.append(value).toString(), t)
    }

    @JvmStatic
    fun logWarning(message: StringBuilder, value: Any?, t: Throwable?) {
        Log.w("AdLog", message.append(value).toString(), t)
    }
}

fun logError(t: Throwable, tag: String) = ErrorLogger.log(t, tag)

fun logException(t: Throwable, tag: String) = ErrorLogger.log(t, tag)
