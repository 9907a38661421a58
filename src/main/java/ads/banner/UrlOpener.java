/*
 * Opens an ad's URL by trying several routes in order: a route for one specific host browser, then
 * the default handler when the ad asks for a browser, then the custom-tab route, and last an
 * in-app browser or the default handler. open reports whether some route accepted the URL.
 */
package ads.banner;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import action.BaseAction;
import util.CloseableUtil;

public class UrlOpener extends BaseAction {
    public final String url;

    public UrlOpener(AdSlot markup, String url) {
        super(markup, 7);
        this.url = url;
    }

    /**
     * Открывает url.
     */
    public boolean open(Context context) {
        String url = this.url;
        // The URL is sent first to that browser, tagged with its own application id, only when the
        // host app's package is that browser; if this fails, the other routes follow.
        boolean isRussianBrowser = context.getPackageName().equals("ru.mail.browser");

        if (isRussianBrowser) {
            Bundle customExtraData = new Bundle();
            customExtraData.putString("com.android.browser.application_id", "ru.mail.browser");
            if (CloseableUtil.open(url, "ru.mail.browser", null, customExtraData, context)) {
                return true;
            }
        }

        AdSlot markup = (AdSlot) this.target;
        // Ads flagged for the browser skip the custom-tab route and return the default handler's
        // result directly.
        if (markup.openInBrowser) {
            return CloseableUtil.open(url, null, null, null, context);
        }

        try {
            // обрабатываем вебсайты
            BrowserAdHandler.createCustomTabIntent().openUrl(context, url);
            // Any Throwable from building or launching the custom-tab intent goes to the fallback
            // below.
            return true;
        } catch (Throwable e) {
            // fallback
            if (!"store".equals(markup.type) && (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || !TextUtils.isEmpty(url) && url.startsWith("https"))) {
                // Non-store ads use the in-app browser before Android 9, and from Android 9 only
                // for https URLs; example: an http URL on Android 10 goes to the default handler
                // instead.
                BrowserAdHandler lmvBrowserAdListener = new BrowserAdHandler(url);
                lmvBrowserAdListener.onContextReady(context);
                return true;
            }
            return CloseableUtil.open(url, null, null, null, context);
        }
    }
}
