package ads.banner;

import java.util.ArrayList;

/**
 * A mediation section: the networks to ask for an ad, in order.
 */
public class ViewUtils {
    public final ArrayList<BannerRequest> networks = new ArrayList<>();
}
