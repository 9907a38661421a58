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
