/*
 * Reads the device's music tracks from MediaStore and turns each into a SoundModel, then replaces
 * the view model's songs flow with the whole list. The scan runs on the calling thread;
 * SoundViewModel moves it to Dispatchers.IO. It writes to two pieces of shared view model state:
 * loading, set only when the query finds no rows, and songs, set only after every row is read. Any
 * throwable is logged, and songs then keeps its previous value.
 */
package app.preview.coroutines

import android.content.ContentUris
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import com.example.timewarpscan.models.SoundModel
import com.example.timewarpscan.myapp.MyApplication
import kotlinx.coroutines.flow.update
import java.io.File

internal class MediaSoundScanner(
    private val viewModel: SoundViewModel,
) {
    fun scan() {
        // Catching Throwable means one bad row aborts the whole scan rather than skipping that
        // row.
        @Suppress("TooGenericExceptionCaught", "SwallowedException")
        try {
            val list = ArrayList<SoundModel>()
            val projection = arrayOf(
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.SIZE,
                MediaStore.Audio.Media.ALBUM_ID,
            )
            // Only rows whose IS_MUSIC value is nonzero are returned.
            val selection = MediaStore.Audio.Media.IS_MUSIC + " != 0"
            // With no base context the scan returns before querying, changing neither loading nor
            // songs.
            val contentResolver = viewModel.getApplication<MyApplication>()
                .baseContext?.contentResolver ?: return
            // A null cursor skips the block entirely; use closes the cursor even when a row
            // throws.
            contentResolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                projection,
                selection,
                null,
                null,
            )?.use { cur ->
                val durationColumn = cur.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION)
                // postValue rather than setValue, because this runs off the main thread; songs
                // stays as it was.
                if (cur.count == 0) {
                    viewModel.loading.postValue(true)
                    return
                }
                while (cur.moveToNext()) {
                    // A null duration throws here, and the catch ends the scan with no list
                    // published.
                    val duration = cur.getString(durationColumn)!!
                    // Tracks reporting a duration of 0 ms are left out of the list.
                    if (duration.toLong() == 0L) continue
                    val idColumn = cur.getColumnIndexOrThrow(MediaStore.Audio.Media._ID)
                    val id = cur.getLong(idColumn)
                    val dataColumn = cur.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)
                    val musicFile = File(cur.getString(dataColumn))
                    val titleColumn = cur.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE)
                    val songName = cur.getString(titleColumn)
                    val artistColumn = cur.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST)
                    val artistName = cur.getString(artistColumn)
                    // This reads the same DATA column again, so mediaFile equals the path behind
                    // musicFile.
                    val mediaFile = cur.getString(
                        cur.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA),
                    )
                    val sizeColumn = cur.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE)
                    // Size arrives as text and is parsed; a null or non-numeric value aborts the
                    // scan.
                    val size = cur.getString(sizeColumn).toLong()
                    val albumIdColumn = cur.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID)
                    val albumId = cur.getLong(albumIdColumn)
                    // Keeps the text after the last dot, e.g. "/music/a.b.mp3" gives "mp3"; a path
                    // without a dot is kept whole.
                    val songFileName = mediaFile!!.substringAfterLast(".")
                    // File modification time in milliseconds, as text; it is "0" when the file
                    // cannot be read.
                    val lastModified = File(mediaFile).lastModified().toString()
                    val sArtworkUri = Uri.parse("content://media/external/audio/albumart")
                    // Appends the album id, e.g. album 42 gives ".../audio/albumart/42".
                    val albumArtUri = ContentUris.withAppendedId(sArtworkUri, albumId)
                    list.add(
                        SoundModel(
                            id,
                            musicFile,
                            songName!!,
                            artistName!!,
                            mediaFile,
                            duration,
                            size,
                            songFileName,
                            albumId,
                            albumArtUri,
                            lastModified,
                            musicFile.path,
                        ),
                    )
                }
                // The collected list replaces the old value wholesale, so collectors get one
                // emission per scan.
                viewModel.songs.update { list }
            }
        } catch (e: Throwable) {
            // Errors are only logged; callers get no failure signal.
            Log.d("Logger", e.toString())
        }
    }
}
