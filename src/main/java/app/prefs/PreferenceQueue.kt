package app.prefs

import android.content.SharedPreferences
import java.util.ArrayDeque

/** A queue of strings kept under [key] in [preferences], each element followed by [separator]. */
class PreferenceQueue(
    val preferences: SharedPreferences,
    val key: String,
    val separator: String,
) {
    val queue = ArrayDeque<String>()
}
