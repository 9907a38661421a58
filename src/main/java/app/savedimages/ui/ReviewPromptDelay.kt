/*
 * Waits three seconds, then asks the Play in-app review API for a review flow and launches it on
 * the fragment's activity once the request succeeds.
 */
package app.savedimages.ui

import com.example.timewarpscan.ui.savedImages.SaveFileFragment
import com.google.android.play.core.review.ReviewManagerFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

object ReviewPromptDelay {

    suspend fun run(fragment: SaveFileFragment) {
        delay(3000)
        // NonCancellable keeps the request going if the caller is cancelled after the delay. A
        // fragment that has no activity skips the request.
        withContext(NonCancellable + Dispatchers.Main) {
            val activity = fragment.activity
            if (activity != null) {
                val reviewManager = ReviewManagerFactory.create(activity)
                val reviewInfo = reviewManager.requestReviewFlow()
                reviewInfo.addOnCompleteListener {
                    if (it.isSuccessful) {
                        reviewManager.launchReviewFlow(activity, it.result)
                    }
                }
            }
        }
    }
}
