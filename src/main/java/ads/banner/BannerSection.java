package ads.banner;

import app.stat.StatHolder;

/**
 * A section banner with its own viewability stats and a flag for going back out of it.
 */
public class BannerSection extends AdSlot {
    public StatHolder list = StatHolder.create();
    public boolean allowed;
}
