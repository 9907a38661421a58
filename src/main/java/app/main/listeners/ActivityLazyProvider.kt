/*
 * Creates a new object on each call, chosen by kind: 0 inflates the main binding, 1 makes a native
 * ad loader, and any other kind makes a preference store.
 */
package app.main.listeners

import databinding.ActivityMainBinding
import app.ads.NativeAdLoader
import helpers.PreferenceStore
import com.example.timewarpscan.ui.core.MainActivity

class ActivityLazyProvider(private val activity: MainActivity, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> ActivityMainBinding.inflate(activity.layoutInflater)
            1 -> NativeAdLoader(activity)
            else -> PreferenceStore(activity.baseContext)
        }
    }
}
