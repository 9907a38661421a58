// Stand-in for the Google Mobile Ads SDK (play-services-ads API is not served): no ad ever loads.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    /** What the stand-in reports for every load: no ad to show. */
    static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No ad config.", AdRequest.DOMAIN);
    }

    public LoadAdError(int code, String message, String domain) { super(code, message, domain); }
}
