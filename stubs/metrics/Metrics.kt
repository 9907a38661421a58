// Stand-in for Datatransport client-metrics records (Firebase, not served).
package metrics

/**
 * Plain value records of dropped-event counts, storage use and time windows.
 */
enum class DropReason {
    REASON_UNKNOWN, MESSAGE_TOO_OLD, CACHE_FULL, PAYLOAD_TOO_BIG, MAX_RETRIES_REACHED, INVALID_PAYLOD, SERVER_ERROR
}

class DroppedCount(val count: Long, val reason: DropReason)
class SourceDrops(val logSource: String?, val drops: List<Any?>)
class StorageStats(val currentBytes: Long, val maxBytes: Long)
class GlobalMetrics(val storageStats: StorageStats)
class TimeWindow(val startMs: Long, val endMs: Long)
class ClientMetrics(val window: TimeWindow?, val sourceDrops: List<Any?>, val globalMetrics: GlobalMetrics?, val appNamespace: String?)
