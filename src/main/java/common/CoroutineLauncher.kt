package common

import android.content.Context
import android.net.Uri
import android.provider.MediaStore

object CoroutineLauncher {

    /** The file path (DATA column) of a MediaStore row, or null when the row has none. */
    fun getPathFromUri(context: Context, uri: Uri): String? =
        context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) cursor.getString(0) else null
        }
}
