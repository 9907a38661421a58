package media

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Environment
import java.io.File
import java.util.Locale

/** Movies/My Warps, where exported videos go; made when missing. */
fun exportDirectory(): File =
    File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "My Warps").apply { mkdirs() }

/** Length of the clip in milliseconds (0 when unknown). */
fun getClipDuration(context: Context, file: File): Long {
    val retriever = MediaMetadataRetriever()
    return try {
        retriever.setDataSource(context, Uri.fromFile(file))
        retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
    } catch (e: Exception) {
        0L
    } finally {
        retriever.release()
    }
}

/** Seconds as `MM:SS`; callers prefix the hours. */
fun convertSecondsToHMmSs(seconds: Long): String =
    String.format(Locale.US, "%02d:%02d", (seconds % 3600) / 60, seconds % 60)
