// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): shows an HTML end card and reports its events to a listener;
// only the members the app's files call.
package ads.banner;

import android.view.View;

/**
 * Shows an HTML end card and reports its events to a listener.
 */
public interface AdContentHolder {
    void setListener(BannerEventListener listener);

    void bindAd(AdResponse2 ad);

    View getView();
}
