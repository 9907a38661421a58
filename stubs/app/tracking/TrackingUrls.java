// Stand-in for a viewability target's tracking urls (ad SDK internal, not served), held by the
// second BannerViewabilityTracker constructor.
package app.tracking;

import java.util.ArrayList;

public class TrackingUrls {
    public final ArrayList<String> urls = new ArrayList<>();
}
