package ads.banner;

/**
 * A banner whose clicks send its click trackers.
 */
public class AdTrackerHost extends AdSlot {
}
