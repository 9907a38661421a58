package utils

import android.widget.ImageView
import extensions.loadImageFromUrlOrPath
import helpers.PreferenceStore
import java.io.File

/** Shows the last saved photo or video (the path PreferenceStore keeps) when the file is still there. */
fun ImageView.loadRecentImage(sp: PreferenceStore) {
    val path = sp.preferences.getString(PreferenceStore.KEY_FILE_PATH, null) ?: return
    if (File(path).exists()) loadImageFromUrlOrPath(path)
}
