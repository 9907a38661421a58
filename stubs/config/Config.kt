// Stand-in for Remote Config's fetched-config container and realtime connection (Firebase, not served).
package config

import java.net.HttpURLConnection
import java.util.Date

/**
 * Holds a fetched config's time and rollouts, and builds the realtime stream URL and the
 * installation auth headers.
 */
class ConfigContainer(@JvmField val fetchTime: Date, @JvmField val rollouts: List<Any> = emptyList())

class RealtimeConnection(@JvmField val namespace: String, private val projectNumber: String) {
    fun realtimeUrl(namespace: String): String =
        "https://firebaseremoteconfigrealtime.googleapis.com/v1/projects/$projectNumber/namespaces/$namespace:streamFetchInvalidations"

    fun setRequestHeaders(connection: HttpURLConnection, installationId: String?, token: String) {
        connection.setRequestProperty("X-Goog-Firebase-Installations-Auth", token)
        connection.setRequestProperty("X-Goog-Firebase-Installations-Id", installationId)
    }
}
