// Stand-in for a viewability target's event tracker (ad SDK internal, not served), started by the
// second BannerViewabilityTracker constructor: it records that tracking runs.
package app.events;

public class EventTracker {
    public boolean started;

    public void start() {
        started = true;
    }
}
