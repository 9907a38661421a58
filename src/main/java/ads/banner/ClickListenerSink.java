package ads.banner;

/**
 * Receives the clicks a tracker counts.
 */
public interface ClickListenerSink {
    void onClick(AdSlot slot);
}
