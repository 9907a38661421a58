/*
 * Opens the preview screen with the arguments the camera flow passes, once for a recorded clip and
 * once for a saved photo, and checks the title, the player, saving, redo, the back dialog and the
 * song merge. Saves are seen through the shadow resolver's recorded inserts, and navigation
 * through ScreenDriver's nav and start. The clip and sounds are real files written by ffmpeg.
 * Exports run off the main thread, so those tests poll with waitFor.
 */
package com.example.timewarpscan.ui.previewVideo

import android.graphics.Bitmap
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.media3.common.Player
import com.example.timewarpscan.R
import com.example.timewarpscan.models.Song
import contentserver.ContentServer
import media.exportDirectory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Preview before save, reached as the camera screen reaches it after a capture. */
@RunWith(RobolectricTestRunner::class)
class PreviewBeforeSaveTest : ScreenDriver() {

    /**
     * Casts the current screen; only valid while the preview is shown.
     */
    private val preview get() = screen as PreviewBeforeSave
    /**
     * Records every insert made through the resolver, with its URI and values.
     */
    private fun inserts() = shadowOf(activity.contentResolver).insertStatements

    /** What MyFiltersFragment.navigateToRecordedVideo hands on. */
    private fun openVideo(file: File) = open(R.id.previewFragment, bundleOf("path" to file.path, "isFromPic" to false))

    @Test
    fun recordedVideoLoopsAndSaveWithoutSongGoesToMoviesThenSavedMedia() {
        val clip = media("clip.mp4")
        openVideo(clip)
        assertEquals(activity.getString(R.string.preview_before_save_cheek_video), view<TextView>(R.id.tvTitle).text)
        val player = preview.exoPlayer!!
        // REPEAT_MODE_ONE loops the single clip.
        assertEquals(Player.REPEAT_MODE_ONE, player.repeatMode)
        assertTrue(player.playWhenReady)
        assertEquals(View.VISIBLE, view<View>(R.id.linearLayout3).visibility)

        click(R.id.saveBtnParentLayout)

        // single() also checks that exactly one insert was made.
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, inserts().single().uri)
        assertEquals("Movies/My Warps", inserts().single().contentValues.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        assertEquals(R.id.savedImagesDetailFragment, nav.currentDestination?.id)
    }

    @Test
    fun capturedPhotoIsShownAndSavedToPicturesThenSavedMedia() {
        // The camera's takePicture: CaptureViewModel.saveBitmap writes the shot, then it navigates.
        activity.mainViewModel.saveBitmap(activity, Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888))
        idle()
        open(R.id.previewFragment, bundleOf("isFromPic" to true, "path" to File(activity.cacheDir, "temp_bitmap.png").path))
        assertEquals(activity.getString(R.string.preview_before_save_cheek_image), view<TextView>(R.id.tvTitle).text)
        // A photo gets no player.
        assertNull(preview.exoPlayer)
        // The image loads asynchronously, so the test waits for a drawable.
        waitFor { view<ImageView>(R.id.ivPreview).drawable != null }

        click(R.id.saveBtnParentLayout)
        waitFor { nav.currentDestination?.id == R.id.savedImagesDetailFragment }
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, inserts().single().uri)
        assertEquals("Pictures/My Warps", inserts().single().contentValues.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
    }

    @Test
    fun redoGoesBackAndReleasesThePlayer() {
        openVideo(media("clip.mp4"))
        val fragment = preview
        click(R.id.redoBtnParentLayout)
        // start is the destination that was current before open.
        assertEquals(start, nav.currentDestination?.id)
        assertNull(fragment.exoPlayer)
        assertTrue(inserts().isEmpty())
    }

    @Test
    fun backAsksFirstCancelStaysAndDiscardGoesBackWithoutSaving() {
        openVideo(media("clip.mp4"))
        // Back first shows a confirmation dialog instead of leaving.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        dialogButton(R.id.cancelButton).performClick()
        idle()
        assertEquals(R.id.previewFragment, nav.currentDestination?.id)

        // The back icon shows the same dialog.
        click(R.id.ivBack)
        dialogButton(R.id.discardBtn).performClick()
        idle()
        assertEquals(start, nav.currentDestination?.id)
        assertTrue(inserts().isEmpty())
    }

    @Test
    fun videoWithASongFromAReelDownloadsItMergesItAndGoesOn() {
        // Serves files under stubs/content; the finally block stops it even when an assertion
        // fails.
        val server = ContentServer.start(0, File("stubs/content"))
        try {
            val clip = media("clip.mp4")
            openVideo(clip)
            // As a reel's "try now" sets it (app/flow/DispatchLambda: feedViewModel.song).
            val reels = preview.saveViewModel
            reels.song = Song(2, "Song 2", server.baseUrl() + "media/songs/song2.m4a")
            click(R.id.saveBtnParentLayout)

            waitFor { nav.currentDestination?.id == R.id.savedImagesDetailFragment }
            // The merged result lands in the export directory as a video*.mp4 file.
            val merged = exportDirectory().listFiles()!!.single { it.name.startsWith("video") && it.name.endsWith(".mp4") }
            assertTrue(hasSound(merged))
            // After a merge the source clip and the cached audio_ files are removed, and the song
            // is cleared from the view model.
            assertFalse(clip.exists())
            assertNull(reels.song)
            assertTrue(activity.cacheDir.listFiles()!!.none { it.name.startsWith("audio_") })
        } finally {
            server.stop()
        }
    }
}
