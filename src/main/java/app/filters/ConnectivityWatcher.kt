/*
 * Collects the fragment's connectivity flow into a ConnectivityHandler; the !! throws if
 * connectivityObserver is null.
 */
package app.filters

import com.example.timewarpscan.ui.filters.FilterFragment

class ConnectivityWatcher(val fragment: FilterFragment) {

    suspend fun run() {
        val connectivity = fragment.connectivityObserver!!.observe()
        connectivity.collect(ConnectivityHandler(fragment))
    }
}
