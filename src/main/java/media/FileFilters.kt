package media

import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.provider.MediaStore
import java.io.File

/** Saved-media file helpers: type by extension, MediaStore ids, share and scan. */
object FileFilters {

    private val imageExtensions = setOf("jpg", "jpeg", "png", "webp", "gif", "bmp", "heic")
    private val videoExtensions = setOf("mp4", "3gp", "mkv", "webm", "mov", "avi")

    fun isImageFile(file: File): Boolean = file.extension.lowercase() in imageExtensions

    fun isVideoFile(file: File): Boolean = file.extension.lowercase() in videoExtensions

    private fun collectionFor(type: String): Uri =
        if (type == "image") MediaStore.Images.Media.EXTERNAL_CONTENT_URI else MediaStore.Video.Media.EXTERNAL_CONTENT_URI

    /** The MediaStore `_ID`s of [files] in the "image" or "video" collection, found by path. */
    fun getMediaStoreIds(files: List<File>, context: Context, type: String): ArrayList<Number> {
        val ids = ArrayList<Number>()
        files.forEach { file ->
            context.contentResolver.query(
                collectionFor(type),
                arrayOf(MediaStore.MediaColumns._ID),
                "${MediaStore.MediaColumns.DATA} = ?",
                arrayOf(file.absolutePath),
                null
            )?.use { cursor ->
                while (cursor.moveToNext()) ids.add(cursor.getLong(0))
            }
        }
        return ids
    }

    /** Opens the share sheet for [files], each as its MediaStore content URI. */
    fun shareFiles(context: Context, files: List<File>) {
        val uris = ArrayList<Uri>()
        files.forEach { file ->
            val type = if (isImageFile(file)) "image" else "video"
            getMediaStoreIds(listOf(file), context, type).firstOrNull()?.let { id ->
                uris.add(ContentUris.withAppendedId(collectionFor(type), id.toLong()))
            }
        }
        if (uris.isEmpty()) return
        val intent = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
            type = when {
                files.all { isImageFile(it) } -> "image/*"
                files.all { isVideoFile(it) } -> "video/*"
                else -> "*/*"
            }
            putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** Lets the media scanner add [file] to MediaStore. */
    fun scanFile(context: Context, file: File) {
        MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), null, null)
    }

    // Media-file helpers of the sound screens (one util for the FileUtils / toContentUri names).

    /** Milliseconds as `MM:SS`, e.g. 95000 -> "01:35". */
    fun formatDuration(ms: Long): String = convertSecondsToHMmSs(ms / 1000)

    fun formatTime(ms: Long): String = formatDuration(ms)

    /** Length of a media file in ms (0 when unknown). */
    fun getDuration(context: Context, file: File): Long = getClipDuration(context, file)

    /** Uri the app's players open [file] with (they read files directly). */
    fun getUriForFile(context: Context, file: File): Uri? = Uri.fromFile(file)

    fun toUri(context: Context, file: File): Uri? = getUriForFile(context, file)

    fun getUriForMediaFile(context: Context, file: File): Uri? = getUriForFile(context, file)
}

val File.isImage: Boolean get() = FileFilters.isImageFile(this)

val File.isVideo: Boolean get() = FileFilters.isVideoFile(this)

fun List<File>.queryMediaIds(context: Context, type: String): ArrayList<Number> =
    FileFilters.getMediaStoreIds(this, context, type)
