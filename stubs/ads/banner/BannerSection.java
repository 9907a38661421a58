// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): a section banner with its own viewability stats and a flag for going back out of it;
// only the members the app's files call.
package ads.banner;

import app.stat.StatHolder;

/**
 * A section banner with its own viewability stats and a flag for going back out of it.
 */
public class BannerSection extends AdSlot {
    public StatHolder list = StatHolder.create();
    public boolean allowed;
}
