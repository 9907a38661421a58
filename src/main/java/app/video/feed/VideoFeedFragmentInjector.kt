package app.video.feed

/** Marks the fragment component that injects the feed fragments (app.di.FragmentComponentImpl). */
interface VideoFeedFragmentInjector
