package app.main.listeners

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.example.timewarpscan.ui.core.MainActivity

suspend fun lifecycleCollector(activity: MainActivity) {
    // Runs collection while at least CREATED; returns once destroyed.
    activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
        collectActivityState(activity)
    }
}
