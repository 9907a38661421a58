package helpers

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.config.RemoteConfigKeys
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext

/**
 * The app's settings file ("TIME_WRAP_23"): purchase flag, chosen language, launch statistics and
 * the last saved file. It is also a scope for small background writes.
 */
class PreferenceStore(context: Context) : CoroutineScope {
    private val appContext: Context = context.applicationContext ?: context

    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.IO

    val preferences: SharedPreferences = appContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
    val sharedPreferences: SharedPreferences get() = preferences

    fun putString(key: String, value: String?) = preferences.edit().putString(key, value).apply()
    fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    // ---- purchase ----
    fun setPremium(value: Boolean) { putBoolean(KEY_PREMIUM, value); app.billing2.BillingPrices.setPremium(value) }
    /** The one premium value (BillingPrices), which the saved flag follows. */
    fun isPremium(): Boolean = app.billing2.BillingPrices.ready
    fun isAdFree(): Boolean = isPremium()
    fun shouldHideAds(): Boolean = isPremium()
    fun getArsCanRemoved(): Boolean = isPremium()

    /** The language screen's own native unit is used until a language has been chosen once. */
    fun useLanguageAdUnit(): Boolean = preferences.getString("changeLanguage", null) == null

    fun isPermissionGranted(): Boolean = RemoteConfigKeys.appPermissions.all {
        ContextCompat.checkSelfPermission(appContext, it) == PackageManager.PERMISSION_GRANTED
    }

    // ---- launches ----
    fun incrementAppCount() = preferences.edit().putInt(KEY_APP_COUNT, preferences.getInt(KEY_APP_COUNT, 0) + 1).apply()
    fun shouldRecordLaunchTime(): Boolean = !preferences.contains(KEY_FIRST_LAUNCH)
    fun recordLaunchTime(time: Long) = preferences.edit().putLong(KEY_FIRST_LAUNCH, time).apply()

    /** 1 on the day of the first launch, 2 the day after, and so on. */
    fun dayNumber(now: Long = System.currentTimeMillis()): Int {
        val first = preferences.getLong(KEY_FIRST_LAUNCH, now)
        return (TimeUnit.MILLISECONDS.toDays(now - first) + 1).toInt()
    }

    fun startSession() = preferences.edit().putLong(KEY_SESSION_START, System.currentTimeMillis()).apply()

    // ---- saved files ----
    fun setFilePath(path: String) = putString(KEY_FILE_PATH, path)
    fun saveLastPath(path: String) = setFilePath(path)
    fun setLastSavedVideo(path: String) = putString(KEY_LAST_VIDEO, path)

    // ---- feedback sheet ----
    /** Whether the feedback sheet may ask again; submitting it stores false. */
    suspend fun saveFeedbackFlag(value: Boolean) = putBoolean(KEY_FEEDBACK_FLAG, value)

    // ---- first run (premium screens) ----
    fun isFirstRun(): Boolean = preferences.getBoolean(KEY_FIRST_RUN, true)
    fun setFirstRunDone() = putBoolean(KEY_FIRST_RUN, false)

    companion object {
        const val FILE_NAME = "TIME_WRAP_23"
        const val KEY_PREMIUM = "is_premium"
        const val KEY_APP_COUNT = "app_count"
        const val KEY_FIRST_LAUNCH = "first_launch_time"
        const val KEY_SESSION_START = "session_start_time"
        const val KEY_FILE_PATH = "file_path"
        const val KEY_LAST_VIDEO = "last_saved_video"
        const val KEY_FEEDBACK_FLAG = "feedback_flag"
        const val KEY_FIRST_RUN = "first_run"
    }
}
