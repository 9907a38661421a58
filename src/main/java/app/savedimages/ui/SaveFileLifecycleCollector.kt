/*
 * While the fragment's view lifecycle is at least CREATED, collects the capture view model's
 * enabled state and, for each value, launches reloadFilesWithAds in the view's lifecycle scope
 * with a true or false flag. repeatOnLifecycle stops collecting when the view is destroyed and
 * restarts it when a new view reaches CREATED.
 */
package app.savedimages.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.config.AdConfig
import app.config.RemoteConfigKeys
import com.example.timewarpscan.ui.core.MainActivity
import com.example.timewarpscan.ui.savedImages.SaveFileFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

object SaveFileLifecycleCollector {

    suspend fun collect(fragment: SaveFileFragment) {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
            fragment.captureViewModel.enabledState.asFlow().collectLatest {
                val activity = fragment.activity ?: return@collectLatest
                // A true state always passes true. A false state passes true only when the
                // SAVED_FILES_ADS key is enabled for the activity.
                if (!it!!) {
                    if (AdConfig.isEnabled(activity as MainActivity, RemoteConfigKeys.SAVED_FILES_ADS)) {
                        // Launched in lifecycleScope, so collectLatest cancelling this block for a
                        // newer value does not cancel a reload already started.
                        fragment.viewLifecycleOwner.lifecycleScope.launch {
                            reloadFilesWithAds(true, fragment)
                        }
                    } else {
                        fragment.viewLifecycleOwner.lifecycleScope.launch {
                            reloadFilesWithAds(false, fragment)
                        }
                    }
                } else {
                    fragment.viewLifecycleOwner.lifecycleScope.launch {
                        reloadFilesWithAds(true, fragment)
                    }
                }
            }
        }
    }
}
