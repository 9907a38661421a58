package app.ui.listeners

import com.example.timewarpscan.ui.feedback.FeedbackFragment

/** The fragment component's injector for the feedback screen. */
interface ImageFragmentInjector {
    fun injectFeedbackFragment(fragment: FeedbackFragment)
}
