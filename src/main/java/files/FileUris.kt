package files

import android.content.Context
import android.net.Uri
import java.io.File

/** Uris for local files. */
object FileUris {
    /** The file's uri, or null when the file does not exist. */
    @JvmStatic
    fun fromFile(context: Context, file: File): Uri? = if (file.exists()) Uri.fromFile(file) else null
}
