/*
 * Holds a tracker host, the event callback stored as a click listener sink, and a click counter
 * starting at zero.
 */
package ads.banner;

import ads.events.AdEventCallback;

public final class TrackerHolder implements ClickTracker {
   public int clickCount;
   public final AdTrackerHost tracker;
   public final ClickListenerSink listener;

   public TrackerHolder(AdTrackerHost tracker, AdEventCallback listener) {
      this.tracker = tracker;
      this.listener = listener;
   }
}
