/*
 * Base class for the feed screens that fills the subclass's connectivityObserver on first attach.
 * The value comes from the Hilt fragment component, which is cast to the app's component type and
 * read through the singleton component's provider0. generatedComponent creates one
 * FragmentComponentManager per fragment, with double-checked locking over a volatile field.
 * onAttach depends on that component being ready.
 */
package feed

import android.content.Context
import androidx.fragment.app.Fragment
import app.di.FragmentComponentImpl
import app.video.feed.VideoFeedFragmentInjector
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import data.SaveFileService

/**
 * Base of the feed screens: on attach, the fragment component injects the connectivity observer.
 */
abstract class BaseFeedFragment : Fragment(), GeneratedComponentManager<Any> {
    /**
     * Declared by each subclass and filled in onAttach, so it must not be read before the fragment
     * has attached.
     */
    abstract var connectivityObserver: SaveFileService

    @Volatile
    private var componentManager: FragmentComponentManager? = null
    /**
     * Keeps injection to the first attach, even if the same fragment instance attaches again.
     */
    private var injected = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            // Set before the lookup, so later attaches skip injection even if this one throws.
            injected = true
            // Throws ClassCastException if the component is not a VideoFeedFragmentInjector, or on
            // the next line not a FragmentComponentImpl.
            val component = generatedComponent() as VideoFeedFragmentInjector
            connectivityObserver =
                (component as FragmentComponentImpl).singletonComponent.provider0.get() as SaveFileService
        }
    }

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            // The second null check inside the lock stops two threads from each creating a
            // manager.
            synchronized(this) {
                if (componentManager == null) componentManager = FragmentComponentManager(this)
            }
        }
        // Safe to force, since the field is only ever set to non-null above.
        return componentManager!!.generatedComponent()
    }
}
