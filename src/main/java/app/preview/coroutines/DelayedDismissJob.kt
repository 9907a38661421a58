/*
 * Confirms the scope is active, waits savedPosition milliseconds, then stops the dialog's media
 * player, ending timed playback.
 */
package app.preview.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive

class DelayedDismissJob(private val dialog: MediaPreviewFragment) {

    suspend operator fun invoke(scope: CoroutineScope) {
        scope.ensureActive()
        delay(dialog.savedPosition)
        dialog.mediaPlayerHelper.stop()
    }
}
