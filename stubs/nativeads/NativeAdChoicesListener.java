// Stand-in for the myTarget SDK's public NativeAd.NativeAdChoicesOptionListener (mytarget-sdk, not served); the copied mediation
// listeners (app.core.SharedHolder) name it.
package nativeads;

public interface NativeAdChoicesListener {
    boolean shouldCloseAutomatically();

    void onCloseAutomatically(NativeAd ad);

    void onCloseManually(NativeAd ad);
}
