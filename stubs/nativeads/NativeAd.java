// Stand-in for the myTarget SDK's public NativeAd: the listeners set on a native ad (mytarget-sdk, not served); the copied mediation
// listeners (app.core.SharedHolder) name it.
package nativeads;

import app.core.SharedHolder;

public class NativeAd {
    public NativeAdListener listener;
    public NativeAdChoicesListener choicesListener;
    public SharedHolder iconListener;

    // The cards of a carousel ad and its stats.
    public final java.util.ArrayList banners = new java.util.ArrayList();
    public final app.stat.StatHolder statHolder = app.stat.StatHolder.create();

    public java.util.ArrayList getBanners() {
        return banners;
    }
}
