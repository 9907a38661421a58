// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): receives the clicks a tracker counts;
// only the members the app's files call.
package ads.banner;

/**
 * Receives the clicks a tracker counts.
 */
public interface ClickListenerSink {
    void onClick(AdSlot slot);
}
