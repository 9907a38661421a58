// Stand-in for a myTarget SDK internal (mytarget-sdk, not served) used by the copied in-app
// browser and native ad code (ads/banner/BrowserAdHandler): NativeAd.NativeAdChoicesOptionListener of the mediated native ad.
package nativeads;

public interface AdChoicesOptionListener {
    boolean shouldCloseAutomatically();

    void onAutoClose(NativeAdWrapper ad);

    void onManualClose(NativeAdWrapper ad);
}
