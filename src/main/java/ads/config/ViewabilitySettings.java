package ads.config;

import java.util.HashSet;
import java.util.Set;

import app.stat.StatHolder;

/**
 * The viewability stats of a fullscreen banner and the urls of its timed events.
 */
public class ViewabilitySettings {
    public StatHolder list = StatHolder.create();
    public Set urls = new HashSet();
}
