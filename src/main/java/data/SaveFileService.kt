/*
 * Reports whether the active network offers internet: isOnline checks once, and observe wraps a
 * default-network callback in a flow.
 */
package data

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.network.NetworkStateCallback
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/** Watches connectivity: observe() emits whether the device is online now and on every change. */
class SaveFileService(context: Context) {
    val connectivityManager: ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    fun isOnline(): Boolean {
        // No active network, or no capabilities for it, counts as offline.
        val caps = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return false
        return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    fun observe(): Flow<Boolean> = callbackFlow {
        val callback = NetworkStateCallback(channel)
        // The current state is sent before the callback is registered, so a collector gets a value
        // at once. awaitClose unregisters the callback when collection stops, and
        // distinctUntilChanged drops repeated values.
        trySend(isOnline())
        connectivityManager.registerDefaultNetworkCallback(callback)
        awaitClose { connectivityManager.unregisterNetworkCallback(callback) }
    }.distinctUntilChanged()
}
