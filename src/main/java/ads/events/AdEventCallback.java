package ads.events;

import ads.banner.AdSlot;
import ads.banner.ClickListenerSink;

/**
 * Counts the clicks on a tracked ad.
 */
public class AdEventCallback implements ClickListenerSink {
    public int clicks;

    @Override
    public void onClick(AdSlot slot) {
        clicks++;
    }
}
