// Stand-in for a viewability target's check (ad SDK internal, not served), the periodic task of
// the second BannerViewabilityTracker constructor. Without the SDK's measurement there is nothing
// to check on a tick.
package app.viewability;

public class ViewabilityCheck implements Runnable {
    @Override
    public void run() {
    }
}
