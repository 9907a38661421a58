// Stand-in for the Google Mobile Ads SDK (play-services-ads API is not served): no ad ever loads.
package com.google.ads.mediation.admob;

/** Only its class is used, as the key of the AdMob network-extras bundle. */
public final class AdMobAdapter {
}
