// Stand-in for the myTarget SDK's public NativeAd: the listeners set on a native ad (mytarget-sdk, not served); the copied mediation
// listeners (app.core.SharedHolder) name it.
package nativeads;

import app.core.SharedHolder;

public class NativeAd {
    public NativeAdListener listener;
    public NativeAdChoicesListener choicesListener;
    public SharedHolder iconListener;
}
