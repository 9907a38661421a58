// Stand-in for the Datatransport client-metrics builder (Firebase, not served).
package metricsbuild

class MetricsBuilder {
    @JvmField var window: Any? = null
    @JvmField var sourceDrops: Any? = ArrayList<Any?>()
    @JvmField var globalMetrics: Any? = null
    @JvmField var appNamespace: Any? = ""
}
