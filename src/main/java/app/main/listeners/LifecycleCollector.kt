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

/** The activity's collected state is its connectivity: each status reruns the banner check. */
suspend fun collectActivityState(activity: MainActivity) {
    kotlinx.coroutines.coroutineScope { connectivityObserverCollector(this, activity) }
}
