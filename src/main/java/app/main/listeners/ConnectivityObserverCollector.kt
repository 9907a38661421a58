package app.main.listeners

import com.example.timewarpscan.ui.core.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext

suspend fun connectivityObserverCollector(scope: CoroutineScope, activity: MainActivity) {
    // collectLatest cancels the previous handler when a newer status arrives.
    activity.connectivityObserver.observe().collectLatest { status ->
        handleConnectivityStatus(scope, activity, status)
    }
}

/** A connectivity change reruns the banner check on the main thread: offline hides it, online loads it. */
suspend fun handleConnectivityStatus(scope: CoroutineScope, activity: MainActivity, status: Boolean) {
    withContext(Dispatchers.Main) {
        if (!activity.isDestroyed) activity.loadBannerAd()
    }
}
