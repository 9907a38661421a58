// Stand-in for Media3's bandwidth-meter event listener (internal), used by app.util.TaggedDelegate.
package media.metrics;

public interface MetricsListener {
    void onBandwidthSample(int elapsedMs, long bytesTransferred, long bitrateEstimate);
}
