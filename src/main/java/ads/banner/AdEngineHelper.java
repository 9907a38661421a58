/*
 * Serves several unrelated roles chosen at construction: a SharedPreferences store reached through
 * the getInstance singleton, a click and render relay for a CardRecyclerView of native cards, an
 * ActivityAdHost callback for show, click and close, a listener relay for an AdPresenterRef
 * banner, and a holder for the first AdError2. requestAd joins these together. It merges request
 * parameters from buildParams, deflates and Base64-encodes them as the POST body, and tries each
 * host in order until one answers with VAST or JSON. It then parses, chains and post-processes the
 * answer with a fresh type-4 helper whose target is handed back as the error. On failure the
 * callback instead gets a null section and an error derived from the last HTTP response.
 */
package ads.banner;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64OutputStream;
import android.view.View;

import app.core.MyTargetLog;
import app.log.ErrorLogger;
import launcher.CoroutineLauncher;
import nativeads.NativeAd;
import adformats.BannerAdListener;
import ads.api.BannerContainer;
import startup.AutoInitializer;
import app.privacy.ConsentManager;
import app.settings.CustomParams;
import app.settings.SdkConfig;
import app.settings.SdkVersion;
import app.text.TextJoiner;
import app.thread.ThreadGuard;

import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.DeflaterOutputStream;

/**
 * Helper whose role depends on `type` and on what `target` holds. Each method casts `target` to
 * the type it expects (SharedPreferences, CardRecyclerView, ActivityAdHost, AdPresenterRef or
 * AdError2). Calling a method on an instance built for another role throws ClassCastException.
 */
public class AdEngineHelper implements AdLoader2, ViewClickCallback {

    /**
     * Volatile so the double-checked read in getInstance never sees a partly built object from
     * another thread.
     */
    public static volatile AdEngineHelper instance;

    /**
     * Only trackRender branches on this value: 0 writes to preferences, and any other value takes
     * the card-render path.
     */
    public final int type;
    /**
     * Each method casts this to its own expected type. requestAd resets it to null, which
     * setResult reads as "no error yet".
     */
    public Object target;

    /**
     * Leaves target null, so a helper built this way starts with no recorded error.
     */
    public AdEngineHelper(int type) {
        this.type = type;
    }

    public AdEngineHelper(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Double-checked locking, so only the first caller's context opens the private
     * "mytarget_prefs" file. Contexts passed on later calls are ignored.
     */
    public static AdEngineHelper getInstance(Context context) {
        AdEngineHelper local = instance;
        if (local == null) {
            synchronized (AdEngineHelper.class) {
                local = instance;
                if (local == null) {
                    SharedPreferences prefs = context.getSharedPreferences("mytarget_prefs", Context.MODE_PRIVATE);
                    instance = (local = new AdEngineHelper((Object) prefs, 0));
                }
            }
        }
        return local;
    }

    @Override
    public final void onViewAction(View view, int i) {
        final View item;
        final CardRecyclerView recycler = (CardRecyclerView) this.target;
        // A click arriving while the list is still moving, or while it is not clickable, is
        // dropped.
        if (!recycler.isMoving) {
            final CardRecyclerView localRecyclerView = (CardRecyclerView) this.target;
            if (localRecyclerView.isClickable()) {
                item = localRecyclerView.cardLayoutManager.findItemView(view);
                final View child = item;
                if (item == null) {
                    return;
                }
                if (((CardRecyclerView) this.target).cardListener == null) {
                    return;
                }
                // A negative position means the view is no longer bound to an adapter slot, so the
                // click is ignored.
                int layoutPosition = localRecyclerView.getChildLayoutPosition(child);
                if (layoutPosition < 0) {
                    return;
                }
                // The card listener is an AdHandlerWrapper whose target is the NativeAdEngine that
                // owns the banner list.
                final NativeAdEngine handler = (NativeAdEngine) ((AdHandlerWrapper) ((CardRecyclerView) this.target).cardListener).target;
                MyTargetLog.logDebug(null, "NativeAdEngine: Click on native card received");
                final NativeAd adManager = handler.nativeAd;
                final ArrayList ad = adManager.getBanners();
                // The bounds check only guards handleClick. The click statistics below are sent
                // even when the position has no banner.
                if (layoutPosition >= 0 && layoutPosition < ad.size()) {
                    handler.handleClick((NativeCardBanner) ad.get(layoutPosition), null, i, child.getContext());
                }
                final View root = (View) child;
                Context context = root.getContext();
                if (context != null) {
                    String action = "click";
                    // Action code 2 marks a call-to-action click. Any other code is reported as a
                    // plain "click".
                    if (i == 2) {
                        action = "ctaClick";
                    }
                    AdChoicesAnalytics.send(context, adManager.statHolder.getList(action));
                }
                return;
            }
        }
    }

    @Override
    public final void onBannerClicked(AdSlot banner, View view) {
        ErrorLogger.appendAndLog(new StringBuilder("InterstitialAdImagineEngine$InterstitialImageListener: Ad shown, banner Id = "), banner.id, null);
        ActivityAdHost host = (ActivityAdHost) this.target;
        AdRenderer previousTracker = host.renderer;
        final boolean b = true;
        // The previous renderer is stopped before it is replaced, so two renderers never run for
        // one host.
        if (previousTracker != null) {
            previousTracker.stop();
        }
        AdRenderer renderer = new AdRenderer(host.settings.bannerSize, host.settings.stats, b);
        host.renderer = renderer;
        renderer.showAction = new ShownAndCloseAction(b ? 1 : 0, host, view);
        // The new renderer only starts at once if the host is playing. Otherwise it stays stored
        // in host.renderer without being started.
        if (host.playing) {
            renderer.start(view);
        }
        ErrorLogger.appendAndLog(new StringBuilder("InterstitialAdImagineEngine: Ad shown, banner Id = "), banner.id, null);
    }

    /**
     * Ignores the context and returns the shared static flag value. buildParams only sends it when
     * it is zero or more.
     */
    public int getFlags(Context context) {
        return SdkFlags.value;
    }

    /**
     * Returns -1 when the key is absent, and 0 when the read throws, for example when target is
     * not a SharedPreferences.
     */
    public final int getInt2(String s) {
        try {
            SharedPreferences privatePrefs = (SharedPreferences) target;
            return privatePrefs.getInt(s, -1);
        } catch (Throwable t) {
            MyTargetLog.logInfo("PrefsCache exception - " + t);
            return 0;
        }
    }

    /**
     * Later puts override earlier ones, so collected device data can replace custom parameters,
     * and the "lang" custom parameter is applied last over both.
     */
    public HashMap buildParams(AdContext2 adRequest, LoadMetrics dataSources, Context context) {
        HashMap map = new HashMap();
        map.put("formats", adRequest.formats);
        map.put("adman_ver", "5.23.0");
        map.put("sdk_ver_int", SdkVersion.versionInt);
        ConsentManager consent = new ConsentManager(0);
        Boolean bool = (Boolean) consent.ccpaConsent;
        // Each consent flag is sent only when it is known, as "1" or "0". A null Boolean leaves
        // the key out.
        if (bool != null) {
            boolean booleanValue = bool.booleanValue();
            map.put("ccpa_user_consent", booleanValue ? "1" : "0");
        }
        Boolean bool2 = (Boolean) consent.iabConsent;
        if (bool2 != null) {
            boolean booleanValue2 = bool2.booleanValue();
            map.put("iab_user_consent", booleanValue2 ? "1" : "0");
        }
        if (consent.ageRestricted) {
            map.put("user_age_restricted", "1");
        }
        int i = adRequest.cachePolicy;
        // Cache policies 0 and 2 ask the server to preload video. Any other policy omits the key.
        if (i == 0 || i == 2) {
            map.put("preloadvideo", "1");
        }
        String bidId = adRequest.bidId;
        if (bidId != null) {
            map.put("bid_id", bidId);
        }
        CustomParams customParams = adRequest.customParams;
        // With consent, the full custom parameters are copied under a lock on the CustomParams
        // object. Without consent, only the limited set is copied, and no lock is taken.
        if (consent.hasConsent()) {
            synchronized (customParams) {
                map.putAll(customParams.fullParams);
            }
        } else {
            map.putAll(customParams.limitedParams);
        }
        SdkConfig config = AutoInitializer.config;
        // A failure while collecting device data is logged, and the request continues without that
        // data.
        try {
            Map collected = DataCollector.instance.collect(config, consent, dataSources, context);
            map.putAll(collected);
        } catch (Throwable t) {
            MyTargetLog.logDebug(null, "AdServiceBuilder: Error collecting data - " + t);
        }
        String value = customParams.getParam("lang");
        if (value != null) {
            map.put("lang", value);
        }
        int flags = getFlags(context);
        if (flags >= 0) {
            map.put("sdk_flags", String.valueOf(flags));
        }
        String[] testDevices = config.testDevices;
        String instanceId = (String) map.get("instance_id");
        // With no "instance_id" in the map, test-device matching is skipped entirely.
        if (instanceId == null) {
            return map;
        }
        if (testDevices != null) {
            // A match against any configured test device adds "test_mode"="1" and returns before
            // the hint message is logged.
            for (String testDevice : testDevices) {
                if (instanceId.equals(testDevice)) {
                    map.put("test_mode", "1");
                    MyTargetLog.logDebug(null, "DefaultAdServiceBuilder: Test mode is enabled on current device");
                    return map;
                }
            }
        }
        MyTargetLog.logDebug(null, "AdServiceBuilder: Device instanceId is " + instanceId + ". Use this value in adInstance.withTestDevices() to enable test mode on this device.");
        return map;
    }

    @Override
    public final void onBannerError(AdSlot banner, String s, int i, Context source) {
        // The click is handled with host.settings rather than the banner argument. The host
        // listeners are then told of the click, and the host is dismissed.
        ActivityAdHost host = (ActivityAdHost) target;
        ClickHandler clickHandler = new ClickHandler();
        AdSlot ad = host.settings;
        clickHandler.handleClick(ad, i, source);
        host.callbacks.onClick();
        host.dismiss();
    }

    @Override
    public final void onBannerLoaded(AdSlot banner, Context source) {
        ActivityAdHost host = (ActivityAdHost) target;
        // Close statistics are sent before dismiss, while the host is still live.
        AdChoicesAnalytics.send(source, banner.stats.getList("closedByUser"));
        host.dismiss();
    }

    @Override
    public final void onBannerClosed(AdSlot banner, Context source) {
        ActivityAdHost host = (ActivityAdHost) target;
        // Same close sequence as onBannerLoaded: send the "closedByUser" statistics, then dismiss.
        AdChoicesAnalytics.send(source, banner.stats.getList("closedByUser"));
        host.dismiss();
    }

    public final void notifyLoad() {
        AdPresenterRef presenter = (AdPresenterRef) target;
        // Only the first outcome after a load request reaches onLoad. Clearing loadPending routes
        // later failures to the reload path in onLoadFailed.
        if (presenter.loadPending) {
            presenter.state.loaded = true;
            BannerContainer container = presenter.view;
            BannerAdListener listener = container.getListener();
            if (listener != null) {
                listener.onLoad(container);
            }
            presenter.loadPending = false;
        }
        Counter autoInit = presenter.state;
        // A refresh is scheduled whenever the state is active, whether or not a load was pending.
        if (autoInit.isActive()) {
            presenter.scheduleRefresh();
        }
    }

    public final void trackRender(int value) {
        switch (type) {
            default:
                // Any type other than 0 treats target as a CardRecyclerView and value as a card
                // position.
                final CardRecyclerView host = (CardRecyclerView) target;
                CardListener cardListener = host.cardListener;
                if (cardListener != null) {
                    Context source = host.getContext();
                    NativeAdEngine adapter = (NativeAdEngine) ((AdHandlerWrapper) cardListener).target;
                    List items = adapter.nativeAd.getBanners();
                    // An out-of-range position yields null, so nothing is tracked. For example, a
                    // position of 5 with 3 banners sends nothing.
                    AdSlot banner = (value >= 0 && value < items.size()) ? (NativeCardBanner) items.get(value) : null;
                    if (banner != null) {
                        List dataSet = adapter.renderedBanners;
                        // renderedBanners makes render statistics fire at most once per banner
                        // object, even if the card is rebound many times.
                        if (!dataSet.contains(banner)) {
                            AdChoicesAnalytics.send(source, banner.stats.getList("render"));
                            dataSet.add(banner);
                        }
                    }
                }
                break;
            // For type 0 the value is stored under the "asis" key in preferences.
            case 0:
                putInt("asis", value);
        }
    }

    /**
     * Keeps only the first error. Later calls are ignored while target is non-null, so target must
     * be null or an AdError2.
     */
    public final void setResult(AdError2 err) {
        final AdError2 previous = (AdError2) target;
        if (previous == null) {
            target = err;
        }
    }

    public final void onLoadFailed(AdError2 reason) {
        AdPresenterRef presenter = (AdPresenterRef) target;
        final BannerContainer container = presenter.view;
        // A failure on the first load goes to onNoAd. A failure during a later reload goes to
        // onReloadFailed and may reschedule a refresh.
        if (presenter.loadPending) {
            presenter.state.loaded = false;
            BannerAdListener listener = container.getListener();
            if (listener != null) {
                listener.onNoAd(reason, container);
            }
            presenter.loadPending = false;
        } else {
            presenter.onReloadFailed();
            // A refresh is only rescheduled when it is enabled and the delay is positive. For
            // example, a delay of 0 stops further refreshes.
            if (presenter.refreshEnabled && presenter.refreshDelay > 0) {
                RefreshTask refreshTask = presenter.refreshTask;
                // Pending callbacks are removed before posting, so at most one refresh task is
                // queued on the container.
                container.removeCallbacks(refreshTask);
                container.postDelayed(refreshTask, presenter.refreshDelay);
            }
        }
    }

    public final void putInt(String s, int i) {
        try {
            final SharedPreferences privatePrefs = (SharedPreferences) target;
            final SharedPreferences.Editor edit = privatePrefs.edit();
            edit.putInt(s, i);
            // commit writes synchronously and returns only when done. Any failure is only logged.
            edit.commit();
        } catch (Throwable t) {
            MyTargetLog.logInfo("PrefsCache exception - " + t);
        }
    }

    public final void requestAd(String str, final AdContext2 adRequest, final Map map, final LoadMetrics dataSources, final Context context, AdRequestTask task) {
        // Clears any earlier target so this helper starts the request with no leftover state.
        this.target = null;
        // Values from buildParams replace caller entries that have the same keys.
        map.putAll(buildParams(adRequest, dataSources, context));
        // This URL is not where the POST is sent. It is kept in the query and passed to chain
        // processing.
        String url = TextJoiner.appendAll(new StringBuilder().append(str), adRequest.adPath, "/");
        String encoded = "";
        // Query string is deflated and Base64-encoded (no line wraps)
        try (ByteArrayOutputStream buffer = new ByteArrayOutputStream();
             DeflaterOutputStream deflaterOutputStream = new DeflaterOutputStream(new Base64OutputStream(buffer, 2))) {
            // Pairs are written in the map's iteration order. Null values are skipped. An encoding
            // failure writes the key with an empty value.
            Iterator iterator = map.entrySet().iterator();
            boolean first = true;
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                final String value = (String) entry.getValue();
                if (value != null) {
                    final String key = (String) entry.getKey();
                    String encodedValue;
                    try {
                        encodedValue = URLEncoder.encode(value, "UTF-8");
                    } catch (Throwable t) {
                        MyTargetLog.logDebug(null, "UrlResolver: Unable to encode url - " + t.getMessage());
                        encodedValue = "";
                    }
                    // A separator byte goes before every pair except the first, and another byte
                    // sits between each key and its value.
                    if (!first) {
                        deflaterOutputStream.write(38);
                    } else {
                        first = false;
                    }
                    deflaterOutputStream.write(key.getBytes());
                    deflaterOutputStream.write(61);
                    deflaterOutputStream.write(encodedValue.getBytes());
                }
            }
            // Closing finishes the deflate stream and flushes the encoder before the buffer is
            // read. If any step throws, encoded stays empty.
            deflaterOutputStream.close();
            encoded = buffer.toString();
        } catch (Throwable th) {
            ErrorLogger.logError(th, new StringBuilder("EncryptionUtils: Cannot encode message - "), null);
        }
        AdQuery query = new AdQuery(url, encoded);
        AdRequestParams adParams = task.factory;

        final AdHttpClient urlFetcher = new AdHttpClient();
        final LoadMetrics metrics = task.metrics;
        metrics.start();
        // Start time for stage 1, the network phase recorded as metric 1 after a good response.
        long currentTimeMillis = System.currentTimeMillis();
        StringBuilder builder = new StringBuilder();
        HashMap headers = new HashMap();
        final List hostList = task.hosts;
        // With an empty host list, last is -1, so the loop exits at once with no response and the
        // error becomes NO_RESPONSE.
        int last = hostList.size() - 1;
        HttpResponse lastResponse = null;
        int index = 0;
        Context requestContext;
        String data;
        // Try each host in turn until one returns VAST or JSON
        while (true) {
            requestContext = task.context;
            if (index > last) {
                data = null;
                break;
            }
            String host = (String) hostList.get(index);
            // Every host gets its own HTTPS URL built from the host name and the request's ad
            // path.
            String baseUrl = ErrorLogger.concat("https://", host, "/mobile/");
            String requestUrl = TextJoiner.appendAll(new StringBuilder().append(baseUrl), adParams.adContext.adPath, "/");
            new ArrayList<>();
            new ArrayList<>();
            ThreadGuard.check();
            // The guard check runs before each blocking POST. The failed-hosts header gathered so
            // far travels with this request.
            final HttpResponse response = urlFetcher.post(requestContext, requestUrl, query.data, headers);
            AdHandlerWrapper result;
            // A body is only kept for a successful response. An unsuccessful one becomes null data
            // and moves on to the next host.
            if (response.success) {
                result = new AdHandlerWrapper(response, (String) response.body, 12);
            } else {
                result = new AdHandlerWrapper(response, null, 12);
            }
            HttpResponse received = (HttpResponse) result.target;
            // lastResponse keeps the most recent non-null response, which later decides the error
            // code.
            if (received != null) {
                lastResponse = received;
            }
            data = (String) result.extra;
            String message;
            if (data == null) {
                message = "AdResponseParser: Null data";
            } else {
                String trimmed = data.trim();
                if (trimmed.length() != 0) {
                    String content = trimmed.trim();
                    // Data starting with a VAST tag or an XML header, or wrapped in braces like
                    // JSON, ends the search. Anything else falls through to the next host.
                    if (content.startsWith("<VAST") || content.startsWith("<?xml")) {
                        MyTargetLog.logDebug(null, "AdResponseParser: Vast is received");
                        break;
                    }
                    if (trimmed.startsWith("{") && trimmed.endsWith("}")) {
                        MyTargetLog.logDebug(null, "AdResponseParser: JSON is received");
                        break;
                    }
                    message = "AdResponseParser: Unsupported data is received";
                } else {
                    message = "AdResponseParser: Empty data";
                }
            }
            MyTargetLog.logDebug(null, message);
            // After the last host fails, data is forced to null so the error path runs.
            if (index == last) {
                data = null;
                break;
            }
            // Failed hosts build up comma-separated. For hosts a, b and c: after a fails the
            // header is "a", after b fails it is "a,b", and c is the last try.
            int length = builder.length();
            if (length != 0) {
                builder.append(",");
            }
            builder.append(host);
            headers.put("X-Failed-Hosts", builder.toString());
            index++;
        }
        final AdResultCallback callback = task.callback;
        if (data == null) {
            AdError2 error;
            // A response with code 200 means the body was unusable, so INVALID_DATA. Codes 408 and
            // 504 both map to TIMEOUT. Other unlisted codes build a message, for example 502 with
            // "Bad Gateway" gives "502 – Bad Gateway".
            if (lastResponse == null) {
                error = AdError2.NO_RESPONSE;
            } else {
                int code = lastResponse.code;
                String message = code + " \u2013 " + lastResponse.message;
                if (code == 403) {
                    error = AdError2.FORBIDDEN;
                } else if (code == 404) {
                    error = AdError2.NOT_FOUND;
                } else if (code == 408) {
                    error = AdError2.TIMEOUT;
                } else if (code == 500) {
                    error = AdError2.SERVER_ERROR;
                } else if (code == 504) {
                    error = AdError2.TIMEOUT;
                } else {
                    error = code == 200 ? AdError2.INVALID_DATA : new AdError2(message);
                }
            }
            callback.onResult(null, error);
        } else {
            final long currentTimeMillis2 = System.currentTimeMillis();
            // Records the network phase as metric 1, from the start timestamp until a usable body
            // arrived.
            metrics.record(1, currentTimeMillis2 - currentTimeMillis);
            ArrayList parsedHosts = new ArrayList();
            final AdConfig config = adParams.config;
            CoroutineLauncher coroutineLauncher = config.createParser();
            AdSection chained;
            // A fresh type-4 helper with a null target is passed through parsing, chaining and
            // post-processing. Its target is read back as the final error.
            final AdEngineHelper adEngineHelper = new AdEngineHelper(4);
            final AdSection section = coroutineLauncher.parseResponse(data, query, null, adParams.adContext, adParams.settings, metrics, parsedHosts, adEngineHelper, requestContext);
            metrics.record(2, System.currentTimeMillis() - currentTimeMillis2);
            // Hosts collected while parsing are saved joined with commas. For example, ["x","y"]
            // becomes "x,y", and an empty list stores null.
            String value = parsedHosts.isEmpty() ? null : TextUtils.join(",", parsedHosts);
            task.prefs.putString("hosts", value);
            // Only configurations that support chains pass the section through processChain, using
            // the query URL built earlier.
            if (config.supportsChains()) {
                chained = adParams.processChain(query.url, section, coroutineLauncher, urlFetcher, metrics, adEngineHelper, requestContext);
            } else {
                chained = section;
            }
            final long currentTimeMillis3 = System.currentTimeMillis();
            final AdSection finalSection = adParams.postProcess(chained, adEngineHelper, requestContext);
            metrics.record(3, System.currentTimeMillis() - currentTimeMillis3);
            // The error is null unless setResult stored one on the helper during processing.
            callback.onResult(finalSection, (AdError2) adEngineHelper.target);
        }
    }

    public final void putString(String s, String value) {
        try {
            final SharedPreferences privatePrefs = (SharedPreferences) target;
            final SharedPreferences.Editor edit = privatePrefs.edit();
            edit.putString(s, value);
            // Same synchronous commit as putInt. A failure is only logged.
            edit.commit();
        } catch (Throwable t) {
            MyTargetLog.logInfo("PrefsCache exception - " + t);
        }
    }

    /**
     * A missing key and a failed read both give an empty string, so a null result is never
     * returned.
     */
    public final String getString2(String s) {
        String stringVal = "";
        try {
            SharedPreferences privatePrefs = (SharedPreferences) target;
            final String value = privatePrefs.getString(s, null);
            if (value != null) {
                return value;
            }
            return stringVal;
        } catch (Throwable t) {
            MyTargetLog.logInfo("PrefsCache exception - " + t);
            return "";
        }
    }

    /**
     * Unlike notifyLoad, there is no pending check. Every call reaches the listener if one is set.
     */
    public final void notifyClick() {
        final BannerContainer container = ((AdPresenterRef) target).view;
        BannerAdListener listener = container.getListener();
        if (listener != null) {
            listener.onClick(container);
        }
    }

    /**
     * Forwards every show event straight to the container's listener, if it has one.
     */
    public final void notifyShow() {
        BannerContainer container = ((AdPresenterRef) target).view;
        BannerAdListener listener = container.getListener();
        if (listener != null) {
            listener.onShow(container);
        }
    }
}
