package app.main.listeners

import com.example.timewarpscan.ui.core.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

suspend fun connectivityObserverCollector(scope: CoroutineScope, activity: MainActivity) {
    // collectLatest cancels the previous handler when a newer status arrives.
    activity.connectivityObserver.observe().collectLatest { status ->
        handleConnectivityStatus(scope, activity, status)
    }
}
