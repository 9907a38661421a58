// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): shows an HTML banner and reports its click and close to the loader;
// only the members the app's files call.
package ads.banner;

import android.view.View;

/**
 * Shows an HTML banner and reports its click and close to the loader.
 */
public class AdHolder implements AdContentHolder {
    public AdResponse2 markup;
    public AdTracker tracker;
    public ImageBounds loader;
    public View view;

    // The HTML holder of a shown banner (MultiModeHelper end card, AdEngineHelper kind 0).
    public AdInfo info;
    public AdEngineHelper helper;
    public BannerEventListener eventListener;

    public AdHolder(android.content.Context context) {
        this.view = new android.webkit.WebView(context);
    }

    public void setListener(BannerEventListener listener) {
        this.eventListener = listener;
    }

    public void bindAd(AdResponse2 ad) {
        this.markup = ad;
        if (view instanceof android.webkit.WebView && ad.source != null) {
            ((android.webkit.WebView) view).loadDataWithBaseURL(null, ad.source, "text/html", "UTF-8", null);
        }
    }

    public View getView() {
        return view;
    }
}
