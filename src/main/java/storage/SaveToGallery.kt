package storage

import android.content.ContextWrapper
import media.saveToMovie
import java.io.File

/** The editor's save: the video goes to Movies/My Warps, then [onDone] runs. */
fun saveToGallery(context: ContextWrapper, file: File, onDone: () -> Unit) {
    context.saveToMovie(file)
    onDone()
}
