/*
 * Loads a navigated link in the same WebView itself and shows the link's host, as returned by
 * AdInfoView.extractHost, in the info view's title.
 */
package ads.banner;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class UrlWebViewClient extends WebViewClient {
    public final AdInfoView infoView;

    public UrlWebViewClient(AdInfoView infoView) {
        this.infoView = infoView;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        infoView.titleView.setText(AdInfoView.extractHost(url));
        return true; // мы сами управляем загрузкой
    }

}
