/*
 * Runs deleteFiles on the IO dispatcher and logs any throwable instead of letting it propagate to
 * the calling coroutine.
 */
package app.savedimages.ui

import logging.ErrorLogger
import com.example.timewarpscan.ui.savedImages.SaveFileFragment
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun deleteFilesSafe(
    scope: CoroutineScope,
    files: List<File>,
    fragment: SaveFileFragment
) {
    try {
        withContext(Dispatchers.IO) {
            deleteFiles(files, fragment)
        }
    } catch (e: Throwable) {
        ErrorLogger.log(e, "Logger")
    }
}
