/*
 * Routes an ad click to an app deeplink, an installed app, a redirect resolver or a browser, and
 * sends the matching stat events. handleClick picks the click URL and area, then processClick runs
 * the whole decision. For store ads it tries the deeplink, then the fallback URL, then the app's
 * launch intent; otherwise the URL is either resolved in the background or opened directly. The
 * static processedAds map is shared by every handler: once an ad is put there for redirect
 * resolution, further clicks on it return at once while it stays a key.
 */
package ads.banner;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.WeakHashMap;

import app.callback.CallbackDispatcher;
import app.dispatch.DispatchTask;
import app.stat.StatHolder;
import util.CloseableUtil;

public final class ClickHandler {
    /**
     * Weak keys let an ad drop out once nothing else references it; processClick adds an ad just
     * before starting a redirect resolution that has a listener.
     */
    public static final WeakHashMap<AdSlot, Boolean> processedAds = new WeakHashMap<>();

    public final void handleClick(AdSlot ad, int clickArea, Context context) {
        int clickAreaValue = clickArea;
        // Area 2 uses the call-to-action URL; example: area 2 with a null ctaUrl falls back to
        // area 1 and ad.url, as does any other area value.
        String ctaUrl = clickArea == 2 ? ad.ctaUrl : null;

        if (ctaUrl == null) {
            clickAreaValue = 1;
            ctaUrl = ad.url;
        }

        processClick(ad, ctaUrl, clickAreaValue, context);
    }

    public final void processClick(AdSlot ad, String url, int clickArea, Context context) {
        // processing url
        String clickEvent;

        // A click on an ad that is already queued for resolution is ignored entirely, and no stats
        // are sent.
        if (processedAds.containsKey(ad)) {
            return;
        }

        // This counts as a CTA click only when the URL differs from the main one; area 2 with
        // ctaUrl equal to ad.url is still reported as "click".
        if (clickArea == 2 && ad.ctaUrl != null && (url == null || !url.equals(ad.url))) {
            clickEvent = "ctaClick";
        } else {
            clickEvent = "click";
        }

        if ("store".equals(ad.type)) {
            String packageName;
            Intent installedAppIntent;
            boolean appAvailable = true;

            // check if target app installed
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !ad.packageVisible) {
                packageName = null;
                installedAppIntent = null;
            } else {
                packageName = ad.packageName;
                if (packageName != null) {
                    PackageManager packageManager = context.getPackageManager();
                    //noinspection ConstantConditions
                    installedAppIntent = packageManager.getLaunchIntentForPackage(packageName);
                } else {
                    installedAppIntent = null;
                }
                // A missing launch intent means the app is not installed, so the store steps are
                // skipped and the URL handling below runs.
                appAvailable = installedAppIntent != null;
            }

            if (appAvailable) {
                String deeplink = ad.deeplink;
                StatHolder tracker = ad.stats;

                boolean deeplinkHandled = false;
                if (deeplink != null) {
                    // A null package name leaves the deeplink untargeted, so the system picks the
                    // handler.
                    if (packageName == null) {
                        deeplinkHandled = CloseableUtil.open(deeplink, null, null, null, context);
                    } else {
                        deeplinkHandled = CloseableUtil.open(deeplink, packageName, null, null, context);
                    }
                }

                // A handled deeplink sends only the deeplink stats and skips the click stats and
                // URL resolution.
                if (deeplinkHandled) {
                    AdChoicesAnalytics.send(context, tracker.getList("deeplinkClick"));
                    return;
                }

                boolean fallbackUrlHandled = false;
                String fallbackUrl = ad.fallbackUrl;
                if (fallbackUrl != null) {
                    if (packageName == null) {
                        fallbackUrlHandled = CloseableUtil.open(fallbackUrl, null, null, null, context);
                    } else {
                        fallbackUrlHandled = CloseableUtil.open(fallbackUrl, packageName, null, null, context);
                    }
                }

                // The fallback URL is tried first, and the app is launched by its intent only if
                // that fails; when both fail, control drops to the URL handling below.
                if (fallbackUrlHandled || installedAppIntent != null && CloseableUtil.open(null, null, installedAppIntent, null, context)) {
                    AdChoicesAnalytics.send(context, tracker.getList(clickEvent));

                    // app has been launched - resolve url without a listener
                    if (url != null && !RedirectResolver.isDirect(url)) {
                        RedirectResolver urlResolver = new RedirectResolver(url);
                        Context appContext = context.getApplicationContext();
                        ThreadHelper.execute(new DispatchTask(26, urlResolver, appContext));
                    }
                    // Returning here keeps the click stats from being sent a second time at the
                    // end.
                    return;
                }
            }
        }

        // handle the url
        if (url != null) {
            // Resolution is skipped when the ad forbids it or when the URL is already direct.
            boolean shouldResolveUrl = !ad.noResolve && !RedirectResolver.isDirect(url);

            if (shouldResolveUrl) {
                // resolve url
                processedAds.put(ad, Boolean.TRUE);

                // The ad is registered before the resolver starts, so a second click that arrives
                // during resolution is dropped.
                RedirectResolver urlResolver = new RedirectResolver(url);
                // The dispatcher is built with this handler, the ad and the context, then set as
                // the resolver's listener, so the resolved result reaches them.
                CallbackDispatcher listener = new CallbackDispatcher(17, this, ad, context);
                urlResolver.listener = listener;
                Context appContext = context.getApplicationContext();
                ThreadHelper.execute(new DispatchTask(26, urlResolver, appContext));
            } else {
                // processing as regular link
                (RedirectResolver.isDirect(url) ? new DirectAdLoader(ad, url) : new UrlOpener(ad, url)).open(context);
            }
        }

        // Every path that did not return early reaches this line, including a null URL and a store
        // ad whose app is missing, so those clicks are still counted.
        AdChoicesAnalytics.send(context, ad.stats.getList(clickEvent));
    }
}
