package ads.banner;

/**
 * Marks a holder that counts clicks on a tracked ad.
 */
public interface ClickTracker {
}
