// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): a banner whose clicks send its click trackers;
// only the members the app's files call.
package ads.banner;

/**
 * A banner whose clicks send its click trackers.
 */
public class AdTrackerHost extends AdSlot {
}
