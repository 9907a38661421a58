// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): a mediation section: the networks to ask for an ad, in order;
// only the members the app's files call.
package ads.banner;

import java.util.ArrayList;

/**
 * A mediation section: the networks to ask for an ad, in order.
 */
public class ViewUtils {
    public final ArrayList<BannerRequest> networks = new ArrayList<>();
}
