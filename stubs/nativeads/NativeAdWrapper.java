// Stand-in for a myTarget SDK internal (mytarget-sdk, not served) used by the copied in-app
// browser and native ad code (ads/banner/BrowserAdHandler): the mediated native ad: its view holder, data source
// and ad-choices listener.
package nativeads;

import ads.banner.NativeAdSource;
import app.core.SharedHolder;

public class NativeAdWrapper extends NativeAd {
    public SharedHolder adViewHolder;
    public NativeAdSource adSource;
    public AdChoicesOptionListener adChoicesOptionListener;
}
