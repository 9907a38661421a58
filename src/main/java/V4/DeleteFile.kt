package V4

import android.content.Context
import android.media.MediaScannerConnection
import java.io.File

/**
 * Deletes file and tells the media store, so galleries drop it; onDone runs once the scan is
 * done (at once when the file was not deleted).
 */
fun deleteFile(context: Context, file: File, onDone: () -> Unit) {
    if (file.exists() && file.delete()) {
        MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), null) { _, _ -> onDone() }
    } else {
        onDone()
    }
}
