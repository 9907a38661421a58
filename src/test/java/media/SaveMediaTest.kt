/*
 * Calls the media package's saveToMovie and saveToPictures extensions on the application. It reads
 * back what they inserted through Robolectric's shadow ContentResolver, which records insert
 * statements in call order, so the video is entry 0 and the image entry 1.
 */
package media

import android.app.Application
import android.provider.MediaStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** Where the preview's save puts a recorded video and a captured photo. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SaveMediaTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * Three bytes are enough, since only the insert's values are checked and not the file content.
     */
    private fun temp(name: String) = File(app.cacheDir, name).apply { writeBytes(byteArrayOf(1, 2, 3)) }

    @Test
    fun videoGoesToMoviesMyWarpsAndPhotoToPicturesMyWarps() {
        app.saveToMovie(temp("clip.mp4"))
        app.saveToPictures(temp("shot.jpg"))
        val inserts = shadowOf(app.contentResolver).insertStatements
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, inserts[0].uri)
        // The relative paths place both files under a "My Warps" folder, one in the standard
        // Movies directory and one in Pictures.
        assertEquals("Movies/My Warps", inserts[0].contentValues.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        assertEquals("video/mp4", inserts[0].contentValues.getAsString(MediaStore.MediaColumns.MIME_TYPE))
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, inserts[1].uri)
        assertEquals("Pictures/My Warps", inserts[1].contentValues.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        // The display name keeps the source file's name.
        assertEquals("shot.jpg", inserts[1].contentValues.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
    }
}
