// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): one ad banner as the server described it: its links, store data, call to action and trackers;
// only the members the app's files call.
package ads.banner;

import app.stat.StatHolder;

/**
 * One ad banner as the server described it: its links, store data, call to action and trackers.
 */
public class AdSlot {
    public String id;
    public String type;
    public String format;
    public String url;
    public String ctaUrl;
    public String deeplink;
    public String fallbackUrl;
    public String packageName;
    public boolean packageVisible;
    public boolean noResolve;
    public boolean openInBrowser;
    public String cta;
    public AdSlot endCard;
    public MenuState menuState;
    public BannerSize bannerSize;
    public StatHolder stats = StatHolder.create();
}
