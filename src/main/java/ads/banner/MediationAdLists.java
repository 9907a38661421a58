/*
 * Plain holder extending BannerSection, with public mutable slots for primary and secondary
 * mediation ads and lists of loaded and pending entries.
 */
package ads.banner;

import java.util.ArrayList;

import mediation.MediationAd;

public final class MediationAdLists extends BannerSection {
    public MediationAd secondaryAd;
    public MediationAd primaryAd;

    public final ArrayList loadedAds = new ArrayList();

    public final ArrayList pendingAds = new ArrayList();
    public Object primary;
    public Object extraE;
}
