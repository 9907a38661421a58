/*
 * Acts as a multi-role handler whose behaviour is chosen by `kind`, while `payload` and `target`
 * hold role-specific objects that are cast at each use. One role prepares a Custom Tabs view
 * intent and opens URLs with it. Another builds an in-app browser screen with a toolbar inside
 * MyTargetActivity. Others route native-ad clicks, visibility, closing and video errors, forward
 * mediation adapter results to their engines, and capture a Wi-Fi snapshot. For the browser role,
 * `onCreateActivity` must run first: it stores the AdInfoView in `payload`, which `goBack` and
 * `releaseWebView` then read, and `releaseWebView` clears it again.
 */
package ads.banner;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.my.target.common.MyTargetActivity;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import activities.ActivityListener;
import ads.mediation.BannerAdapter;
import ads.mediation.InterstitialAdapter;
import ads.mediation.NativeAdapter;
import ads.mediation.RewardedAdapter;
import app.core.MyTargetLog;
import app.core.SharedHolder;
import app.dispatch.DispatchTask;
import comparators.ScanResultComparator;
import listeners.ActivityCallback;
import media.VideoView;
import mediation.AdapterError;
import nativeads.AdChoicesOptionListener;
import nativeads.NativeAdListener;
import nativeads.NativeAdWrapper;
import nativedata.NativeAdData;
import permissions.PermissionUtils;

public final class BrowserAdHandler implements ContextListener, NavDestination, ActivityListener {
    /**
     * Selects the branch taken in onContextReady. The constructors set 6 for the Wi-Fi snapshot,
     * 13 for the URL-only browser role and 1 from createCustomTabIntent; the other constructors
     * take it as an argument.
     */
    public final int kind;
    /**
     * The only reassignable state: an options Bundle, AdInfoView, engine, wrapper or scan-result
     * list depending on role. onCreateActivity replaces it and releaseWebView sets it to null.
     */
    public Object payload;
    /**
     * Fixed at construction: a view Intent, URL string, engine, ad slot, BannerRequest or Wi-Fi
     * connection info, matching the role chosen by `kind`.
     */
    public final Object target;

    /**
     * Builds a reusable ACTION_VIEW intent with Custom Tabs extras plus optional launch options.
     * It wraps them in a handler whose `target` is the Intent and whose `payload` is the options
     * Bundle, both consumed later by openUrl.
     */
    public static BrowserAdHandler createCustomTabIntent() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Bundle customTabsStubParams = new Bundle();

        // The intent was just created, so this branch always runs. Supplying the session extra,
        // even with a null binder, is what marks a view intent as a Custom Tabs request.
        if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
            customTabsStubParams.putBinder("android.support.customtabs.extra.SESSION", null);
            intent.putExtras(customTabsStubParams);
        }
        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);

        int shareState = 0;
        intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", shareState);

        int currentapiVersion = Build.VERSION.SDK_INT;
        String lang = LocaleHelper.getLanguage();

        // The Accept-Language header is added only when a language is known, and it never
        // overwrites a header already in the bundle.
        if (!TextUtils.isEmpty(lang)) {
            Bundle bundle = intent.getBundleExtra("com.android.browser.headers");
            if (bundle == null) {
                bundle = new Bundle();
            }
            if (!bundle.containsKey("Accept-Language")) {
                bundle.putString("Accept-Language", lang);
                intent.putExtra("com.android.browser.headers", bundle);
            }
        }

        // On API 34 and above, the configured ActivityOptions become the launch Bundle. Below
        // that, a null Bundle makes openUrl start the activity with default options.
        if (currentapiVersion >= 34) {
            ActivityOptions options = ActivityOptionsFactory.create();
            ActivityOptionsConfigurer.configure(options);
            customTabsStubParams = options.toBundle();
        } else {
            customTabsStubParams = null;
        }

        // This constructor takes (data, mainView, type), so the Intent lands in `target` and the
        // options Bundle in `payload`.
        return new BrowserAdHandler(intent, customTabsStubParams, 1);
    }

    @Override
    public final void onNativeAdClick(View view, int action) {
        NativeAdEngine engine = (NativeAdEngine) target;
        MyTargetLog.logDebug(null, "NativeAdEngine: Click received by native ad");
        // A null view gives no Context to pass on, so the click is dropped rather than forwarded
        // to the engine.
        if (view != null) {
            Context context = view.getContext();
            engine.handleClick(engine.banner, null, action, context);
        }
    }

    /**
     * Shows the AdChoices control only when the ad is visible and the source, its ad data and that
     * data's adChoices all exist. Every other case hides it, and a missing holder ends the call
     * without changes.
     */
    @Override
    public final void onVisibilityChanged(boolean visible) {
        NativeAdWrapper wrapper = (NativeAdWrapper) payload;
        SharedHolder sharedHolder = wrapper.adViewHolder;
        if (sharedHolder == null) {
            return;
        }
        if (!visible) {
            sharedHolder.setAdChoicesVisible(false);
            return;
        }
        NativeAdSource nativeAdSource = wrapper.adSource;
        NativeAdData adData = nativeAdSource == null ? null : nativeAdSource.getAdData();

        if (adData == null) {
            sharedHolder.setAdChoicesVisible(false);
            return;
        }
        if (adData.adChoices == null) {
            sharedHolder.setAdChoicesVisible(false);
            return;
        }
        sharedHolder.setAdChoicesVisible(true);
    }

    @Override
    public final void onContextReady(Context context) {
        switch (kind) {
            // The default branch publishes this handler in a static field of MyTargetActivity
            // before launching it.
            default: {
                MyTargetActivity.d = this;
                Intent intent = new Intent(context, MyTargetActivity.class);
                // Starting an activity from a non-Activity context such as the application context
                // requires FLAG_ACTIVITY_NEW_TASK.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                break;
            }
            // Cases 7 and 2 behave alike but read the listener from different holder types; a
            // missing listener means nothing is reported.
            case 7: {
                AdEventHolder holder = (AdEventHolder) payload;
                BannerEventListener bannerEventListener = holder.eventListener;
                if (bannerEventListener != null) {
                    bannerEventListener.onBannerLoaded((AdSlot) target, context);
                    break;
                }
                break;
            }
            case 10: {
                NativeAdWrapper wrapper = (NativeAdWrapper) payload;
                AdChoicesOptionListener listener = wrapper.adChoicesOptionListener;
                NativeAdEngine engine;
                String log;
                // Without a listener the engine closes the ad itself. Otherwise the listener
                // decides: auto-close closes the engine and then calls onAutoClose, while manual
                // close only calls onManualClose and leaves the ad open.
                if (listener == null) {
                    engine = (NativeAdEngine) target;
                    engine.close(context);
                    log = "NativeAdEngine: there is no NativeAdChoicesOptionListener, default behaviour for closing the ad.";
                } else {
                    boolean autoClose = listener.shouldCloseAutomatically();
                    if (autoClose) {
                        engine = (NativeAdEngine) target;
                        engine.close(context);
                        listener.onAutoClose(wrapper);
                        log = "NativeAdEngine: Ad should close automatically.";
                    } else {
                        listener.onManualClose(wrapper);
                        log = "NativeAdEngine: Ad shouldn't close automatically.";
                    }
                }
                MyTargetLog.logDebug(null, log);
                break;
            }
            case 2: {
                AdHolder holder0 = (AdHolder) payload;
                BannerEventListener bannerEventListener = holder0.eventListener;
                if (bannerEventListener != null) {
                    bannerEventListener.onBannerLoaded((AdSlot) target, context);
                    break;
                }
                break;
            }
            // Case 4 calls the presenter's loader directly with no null check, unlike cases 7 and
            // 2.
            case 4: {
                ((AdPresenter) payload).loader.onBannerLoaded((AdSlot) target, context);
                break;
            }
        }
    }

    /**
     * Stops video playback after an error, resets the position to 0 and switches the card to a
     * static preview image.
     */
    public final void onVideoError() {
        NativeAdEngine engine = (NativeAdEngine) target;
        MyTargetLog.logDebug(null, "NativeAdEngine: Video error");
        VideoPlayer videoPlayer = engine.videoPlayer;
        videoPlayer.isPlaying = false;
        videoPlayer.playbackPosition = 0;
        Playback playback = videoPlayer.playback;
        if (playback != null) {
            playback.stop();
        }
        CardCarousel carousel = videoPlayer.carousel;
        VideoView videoView = carousel == null ? null : carousel.getVideoView();
        if (videoView != null) {
            videoView.setBackgroundColor(-1118482);
            // When a card holds this video view, its state is saved and its adapter is emptied
            // before the card is hidden (visibility 8 is GONE).
            AbstractVideoCard holder = videoPlayer.findCard(videoView);
            if (holder != null) {
                VideoCardHolder cardHolder = (VideoCardHolder) holder;
                videoPlayer.savedState = cardHolder.getState();
                CardAdapter adapter = cardHolder.cardAdapter;
                adapter.items.clear();
                adapter.notifyDataSetChanged();
                adapter.currentItem = null;
                ((View) holder).setVisibility(8);
            }
            // Visibility 0 is VISIBLE and 8 is GONE: the preview image is shown while the progress
            // spinner and play button are hidden.
            videoPlayer.setPreviewImage(videoView, videoPlayer.content.image);
            videoView.getImageView().setVisibility(0);
            videoView.getProgressBarView().setVisibility(8);
            videoView.getPlayButtonView().setVisibility(8);
            // Tapping the fallback image is only wired up when the player is marked clickable.
            if (videoPlayer.clickable) {
                videoView.setOnClickListener(new VideoClickListener(videoPlayer, 2));
            }
        }
    }

    /**
     * Builds the in-app browser screen: a toolbar row with close, title/URL and open-outside
     * controls, then a progress bar, a divider and the web view. It then loads the URL held in
     * `target`.
     */
    @Override
    public final void onCreateActivity(MyTargetActivity myTargetActivity, Intent intent, FrameLayout layout) {
        myTargetActivity.setTheme(android.R.style.Theme_Light_NoTitleBar);
        Window window = myTargetActivity.getWindow();
        // Integer.MIN_VALUE is FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, which must be set for
        // setStatusBarColor to take effect.
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(-12232092);
        AdInfoView adInfoView;
        // If the view cannot be constructed, the error is logged and the activity finishes,
        // leaving `payload` unchanged.
        try {
            adInfoView = new AdInfoView(myTargetActivity);
            payload = adInfoView;
        } catch (Throwable throwable) {
            MyTargetLog.logError(null, "ClickHandler: Error - " + throwable.getMessage());
            myTargetActivity.finish();
            return;
        }
        layout.addView(adInfoView);
        AdInfoView adInfoViewa = (AdInfoView) payload;
        WebViewHolder webViewHolder = adInfoViewa.webViewHolder;
        WebSettings webSettings = webViewHolder.getSettings();
        // JavaScript and DOM storage are enabled, while file-URL pages are denied access to other
        // file or universal origins.
        if (webSettings != null) {
            webSettings.setJavaScriptEnabled(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setDisplayZoomControls(false);
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
            webSettings.setDomStorageEnabled(true);
        }
        webViewHolder.setWebViewClient(new UrlWebViewClient(adInfoViewa));
        webViewHolder.setWebChromeClient(new WebChromeClientBridge(adInfoViewa, 0));
        // Orientation 1 is VERTICAL and gravity 16 is CENTER_VERTICAL, so the toolbar, progress
        // bar, divider and web view stack top to bottom.
        adInfoViewa.setOrientation(1);
        adInfoViewa.setGravity(16);
        // A single listener instance is shared by the close and open-outside buttons.
        ControlClickListener cClick = new ControlClickListener(adInfoViewa, 0);
        LinearLayout.LayoutParams adInfoViewparams = new LinearLayout.LayoutParams(-1, -1);
        webViewHolder.setLayoutParams(adInfoViewparams);
        TypedValue value = new TypedValue();
        MultiModeHelper imageLoader = adInfoViewa.imageLoader;
        // The toolbar height defaults to imageLoader.toPixels(50); if the theme defines
        // actionBarSize, that value replaces it.
        int defHeight = imageLoader.toPixels(50);
        Context context = adInfoViewa.getContext();
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)) {
            defHeight = TypedValue.complexToDimensionPixelSize(value.data,
                    adInfoViewa.getResources().getDisplayMetrics());
        }

        LinearLayout.LayoutParams rootparams = new LinearLayout.LayoutParams(-1, defHeight);
        RelativeLayout rootLayout = adInfoViewa.rootLayout;
        rootLayout.setLayoutParams(rootparams);

        // The close button's container is a square as tall as the toolbar. Its id is the anchor
        // the info container is placed to the right of.
        LinearLayout.LayoutParams mparams = new LinearLayout.LayoutParams(defHeight, defHeight);
        FrameLayout mediaContainer = adInfoViewa.mediaContainer;
        mediaContainer.setLayoutParams(mparams);
        int titleViewId = AdInfoView.titleViewId;
        mediaContainer.setId(titleViewId);
        FrameLayout.LayoutParams lineparams = new FrameLayout.LayoutParams(-1, -1);
        lineparams.gravity = Gravity.CENTER;
        ImageButton closeButton = adInfoViewa.closeButton;
        closeButton.setLayoutParams(lineparams);
        // The close icon is a quarter of the toolbar height; for example, a 168 px toolbar gives a
        // 42 x 42 px bitmap.
        int size = defHeight / 4;
        int lineWidth = imageLoader.toPixels(2f);
        Bitmap bmp = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        Paint paint = new Paint();
        paint.setStrokeWidth(lineWidth);
        paint.setAntiAlias(true);
        paint.setColor(-7829368);
        paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setStyle(Paint.Style.STROKE);
        // Two diagonals from corner to corner draw the cross on the transparent bitmap.
        canvas.drawLine(0.0f, 0.0f, (float) size, (float) size, paint);
        canvas.drawLine(0.0f, (float) size, (float) size, 0.0f, paint);
        closeButton.setImageBitmap(bmp);
        closeButton.setContentDescription("Close");
        closeButton.setOnClickListener(cClick);
        RelativeLayout.LayoutParams ctaparams = androidx.activity.h_2.e(defHeight, defHeight, 21);
        FrameLayout ctaContainer = adInfoViewa.ctaContainer;
        ctaContainer.setLayoutParams(ctaparams);
        // This id is the anchor the info container is placed to the left of.
        int bodyViewId = AdInfoView.bodyViewId;
        ctaContainer.setId(bodyViewId);

        lineparams = new FrameLayout.LayoutParams(-1, -1);
        lineparams.gravity = Gravity.CENTER;
        ImageButton iconButton = adInfoViewa.iconButton;
        iconButton.setLayoutParams(lineparams);

        adInfoViewa.getContext();
        // The open-outside icon comes from embedded Base64 image data, decoded into a Bitmap
        // below.
        byte[] decodeBuffer = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAGAAAABgCAQAAABIkb+zAAAAAmJLR0QAAKqNIzIAAAAJcEhZcwAACxMAAAsTAQCanBgAAAAHdElNRQfgAR0KGztQKbC4AAAA8UlEQVR42u2aQQ6EMAzE6IhH8wR+DfeVoCAySRfs82plQ0FNxTQBAAAAAMBXab0frFut4NIeBFTLX4lo4+ufJ+i1z8BI1//sHvz9HSCAAAIIIIAAAiqZo/bl0Vzdi7GECCCAAAJGDlg392wtr77/eEBufXeC/PreBGXoOxOUo+9LUJa+K0F5+p4EZeo7EpSrH5+gbP3oBOXrxyaoQj8yQTX6cQmq0o9KUJ1+TML89A+Ozot+1VznSkxkBBBAAAEEEEAAAQQQ4J8HeqPH3f3+UDMxS4iAgDXt5cVf7iruvVJx/Tuv0aWN//k9AAAAAAB8lx0xVUXCRDTw+wAAAABJRU5ErkJggg==",
                0);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Declaring the source as 640 dpi makes BitmapFactory scale to the screen density. On a
        // 320 dpi screen, for example, the icon is decoded at half its stored pixel size.
        options.inDensity = 640;
        options.inTargetDensity = ScreenMetrics.densityDpi;
        Bitmap bmp0 = BitmapFactory.decodeByteArray(decodeBuffer, 0, decodeBuffer.length, options);
        iconButton.setImageBitmap(bmp0);
        iconButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        iconButton.setContentDescription("Open outside");
        iconButton.setOnClickListener(cClick);
        MultiModeHelper.setColorRippleBackground(closeButton, 0, -3355444);
        MultiModeHelper.setColorRippleBackground(iconButton, 0, -3355444);
        int paramswrapped = -2;
        RelativeLayout.LayoutParams infoparams = new RelativeLayout.LayoutParams(
                paramswrapped, paramswrapped);
        // Rule 15 is CENTER_VERTICAL, 1 is RIGHT_OF and 0 is LEFT_OF, which places the text block
        // vertically centred between the two button containers.
        infoparams.addRule(15, -1);
        infoparams.addRule(1, titleViewId);
        infoparams.addRule(0, bodyViewId);
        LinearLayout infoContainer0 = adInfoViewa.infoContainer;
        infoContainer0.setLayoutParams(infoparams);
        infoContainer0.setOrientation(1);
        int titlePadding = imageLoader.toPixels(4f);
        infoContainer0.setPadding(titlePadding, titlePadding, titlePadding, titlePadding);
        LinearLayout.LayoutParams textparams = new LinearLayout.LayoutParams(paramswrapped, paramswrapped);
        TextView bodyView = adInfoViewa.bodyView;
        // The upper text line starts GONE at 18sp, and the 12sp line below it stays visible; both
        // truncate in the middle on a single line.
        bodyView.setVisibility(View.GONE);
        bodyView.setLayoutParams(textparams);
        bodyView.setTextColor(Color.BLACK);
        bodyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        bodyView.setSingleLine();
        bodyView.setEllipsize(TextUtils.TruncateAt.MIDDLE);

        LinearLayout.LayoutParams textparams0 = new LinearLayout.LayoutParams(paramswrapped, paramswrapped);
        TextView titleView = adInfoViewa.titleView;
        titleView.setLayoutParams(textparams0);
        titleView.setSingleLine();
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        titleView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        // The progress bar's layers are replaced. The ClipDrawable reveals its colour horizontally
        // from the start edge in proportion to progress, over the plain background colour.
        ColorDrawable colorDrawable = new ColorDrawable(-16537100);
        ClipDrawable clipDrawable = new ClipDrawable(colorDrawable, Gravity.START, ClipDrawable.HORIZONTAL);
        ColorDrawable backgroundColorDrawable = new ColorDrawable(-1968642);

        ProgressBar progressBar = adInfoViewa.progressBar;
        LayerDrawable layerDrawable = (LayerDrawable) progressBar.getProgressDrawable();
        layerDrawable.setDrawableByLayerId(android.R.id.background, backgroundColorDrawable);
        layerDrawable.setDrawableByLayerId(android.R.id.progress, clipDrawable);
        progressBar.setProgressDrawable(layerDrawable);
        progressBar.setLayoutParams(
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imageLoader.toPixels(2f)));
        progressBar.setProgress(0);

        // The add order sets the visual order: text lines in the info container, buttons in their
        // containers, then the toolbar, progress bar, divider and web view in the vertical root.
        infoContainer0.addView(bodyView);
        infoContainer0.addView(titleView);
        mediaContainer.addView(closeButton);
        ctaContainer.addView(iconButton);
        rootLayout.addView(mediaContainer);
        rootLayout.addView(infoContainer0);
        rootLayout.addView(ctaContainer);
        adInfoViewa.addView(rootLayout);
        View divider = adInfoViewa.divider;
        divider.setBackgroundColor(-5592406);
        // The divider is a 1 px full-width line that starts hidden.
        RelativeLayout.LayoutParams linparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        divider.setVisibility(View.GONE);
        divider.setLayoutParams(linparams);
        adInfoViewa.addView(progressBar);
        adInfoViewa.addView(divider);
        adInfoViewa.addView(webViewHolder);
        ((AdInfoView) payload).setUrl((String) target);
        ((AdInfoView) payload).setListener(new ActivityCallback(myTargetActivity, 5));
    }

    @Override
    public final void onActivityReady(MyTargetActivity myTargetActivity) {
    }

    /**
     * Only a failure from the engine's current adapter is logged and reported as an unsuccessful
     * result; callbacks from any other adapter are ignored.
     */
    public final void onRewardedNoData(AdapterError adapterError, RewardedAdapter rewardedAdapter) {
        MediationAdEngine mediationAdEngine = (MediationAdEngine) this.payload;
        // Compares by reference identity, so a different adapter instance of the same class still
        // counts as stale.
        boolean isCurrent = mediationAdEngine.adapter == rewardedAdapter;
        String message = null;
        if (isCurrent) {
            StringBuilder builder = new StringBuilder();
            builder.append("MediationRewardedAdEngine$AdapterListener: No data from ");
            builder.append(((BannerRequest) this.target).networkName);
            builder.append(" ad network - ");
            builder.append(adapterError);
            message = builder.toString();

            MyTargetLog.logDebug(null, message);
            ((MediationAdEngine) this.payload).onAdapterResult((BannerRequest) this.target, false);
        }
    }

    /**
     * Same pattern for native mediation: the result is reported as unsuccessful only when the
     * reporting adapter is the engine's currentAdapter.
     */
    public final void onNativeNoData(AdapterError adapterError, NativeAdapter nativeAdapter) {
        NativeMediationEngine engine = (NativeMediationEngine) this.payload;
        boolean isCurrent = engine.currentAdapter == nativeAdapter;
        String message = null;
        if (isCurrent) {
            StringBuilder builder = new StringBuilder();
            builder.append("MediationNativeAdEngine: No data from ");
            builder.append(((BannerRequest) this.target).networkName);
            builder.append(" ad network - ");
            builder.append(adapterError);
            message = builder.toString();
            MyTargetLog.logDebug(null, message);
            ((NativeMediationEngine) this.payload).onAdapterResult((BannerRequest) this.target, false);
        }
    }

    @Override
    public final void onPause() {
    }

    /**
     * Same pattern for standard banners: the failure is reported only when the reporting adapter
     * is the engine's current one.
     */
    public final void onStandardNoData(AdapterError adapterError, BannerAdapter bannerAdapter) {
        MediationAdEngine mediationAdEngine = (MediationAdEngine) this.payload;
        boolean isCurrent = mediationAdEngine.adapter == bannerAdapter;
        String message = null;
        if (isCurrent) {
            StringBuilder builder = new StringBuilder();
            builder.append("MediationStandardAdEngine: No data from ");
            builder.append(((BannerRequest) this.target).networkName);
            builder.append(" ad network - ");
            builder.append(adapterError);
            message = builder.toString();

            MyTargetLog.logDebug(null, message);
            ((MediationAdEngine) this.payload).onAdapterResult((BannerRequest) this.target, false);
        }
    }

    @Override
    public final void onStart() {
    }

    /**
     * Opens `str` with the prepared view intent in `target`, using the Bundle in `payload` as
     * launch options.
     */
    public final void openUrl(Context context, String str) {
        ((Intent) target).setDataAndNormalize(Uri.parse(str));
        // From API 30, a destroyed or finishing Activity is swapped for the application context so
        // the launch still has a usable context.
        if (Build.VERSION.SDK_INT >= 30) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (activity.isDestroyed() || activity.isFinishing()) {
                    context = context.getApplicationContext();
                }
            }
        }

        // The flag is added to the shared Intent and stays set on later calls, even from an
        // Activity.
        if (!(context instanceof Activity)) {
            ((Intent) target).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        androidx.core.content.ContextCompat.startActivity(context, (Intent) target, (Bundle) payload);
    }

    /**
     * Releases the web view once: the chrome client is cleared before destroy, and clearing
     * `payload` makes later calls here return at once and makes goBack return true.
     */
    @Override
    public final void releaseWebView() {
        AdInfoView adInfoView = (AdInfoView) payload;
        if (adInfoView == null) {
            return;
        }

        WebViewHolder webViewHolder = adInfoView.webViewHolder;
        webViewHolder.setWebChromeClient(null);
        webViewHolder.destroy(0);
        payload = null;
    }

    @Override
    public final void onStop() {
    }

    public final void onInterstitialNoData(AdapterError adapterError, InterstitialAdapter interstitialAdapter) {
        MediationAdEngine mediationAdEngine = (MediationAdEngine) this.payload;
        boolean isCurrent = mediationAdEngine.adapter == interstitialAdapter;
        String message = null;
        if (isCurrent) {
            StringBuilder builder = new StringBuilder();
            builder.append("MediationInterstitialAdEngine$AdapterListener: No data from ");
            builder.append(((BannerRequest) this.target).networkName);
            builder.append(" ad network - ");
            builder.append(adapterError);
            message = builder.toString();

            MyTargetLog.logDebug(null, message);
            ((MediationAdEngine) this.payload).onAdapterResult((BannerRequest) this.target, false);
        }
    }

    /**
     * Returns true when there is no web history to go back to, and false after stepping the web
     * view back one page.
     */
    @Override
    public final boolean goBack() {
        AdInfoView adInfoView = (AdInfoView) payload;
        if (adInfoView == null) {
            return true;
        }

        WebViewHolder webViewHolder = adInfoView.webViewHolder;
        webViewHolder.getClass();
        // `back` stays true if the view is missing, has no history, or throws while checking.
        boolean back = true;
        try {
            WebView webView = webViewHolder.webView;
            if (webView != null) {
                if (webView.canGoBack()) {
                    back = false;
                }
            }
        } catch (Throwable throwable) {
            // Errors go to WebViewHolder.handleError and leave `back` true, so the caller treats
            // the back press as unhandled.
            WebViewHolder.handleError(throwable);
        }
        if (!back) {
            WebView webView0 = ((AdInfoView) payload).webViewHolder.webView;
            if (webView0 != null) {
                try {
                    webView0.goBack();
                } catch (Throwable throwable0) {
                    WebViewHolder.handleError(throwable0);
                }
            }
        }
        return back;
    }

    /**
     * Accepts loaded native data only from the engine's current adapter; results from any other
     * adapter are dropped before anything is logged.
     */
    public final void onNativeAdLoaded(NativeAdData nativeAdData, NativeAdapter nativeAdapter) {
        if (((NativeMediationEngine) payload).currentAdapter != nativeAdapter) {
            return;
        }
        String networkName = ((BannerRequest) target).networkName;
        MyTargetLog.logDebug(null, "MediationNativeAdEngine: Data from " + networkName + " ad network loaded successfully");
        Context context = ((NativeMediationEngine) payload).getAdContext();
        // Data logging is skipped for the "myTarget" network and when the "lg" extra equals "0". A
        // missing "lg" key yields null, which is not "0", so logging runs.
        if (!"myTarget".equals(((BannerRequest) target).networkName)) {
            BannerRequest response = (BannerRequest) target;
            response.getClass();
            String lgValue = new HashMap<String, String>(response.extras).get("lg");
            if (!"0".equals(lgValue)) {
                // Without an ad context there is nothing to pass to the logging task, so it is not
                // scheduled.
                if (context != null) {
                    ThreadHelper.execute(new NativeDataLogTask(networkName, nativeAdData, context));
                }
            }
        }

        ((NativeMediationEngine) payload).onAdapterResult((BannerRequest) target, true);
        NativeMediationEngine mediationEngine = (NativeMediationEngine) payload;
        mediationEngine.loadedAd = nativeAdData;
        NativeAdWrapper wrapper = mediationEngine.nativeAd;
        NativeAdListener listener = wrapper.listener;
        if (listener != null) {
            listener.onLoad(nativeAdData, wrapper);
        }
    }

    /**
     * Captures the Wi-Fi state: `target` gets the connection info and `payload` the sorted scan
     * results. Both stay null when Wi-Fi is off or no WifiManager is available.
     */
    public BrowserAdHandler(Context context) {
        kind = 6;
        Object connectionInfo = null;
        try {
            Context applicationContext = context.getApplicationContext();
            WifiManager wifimanager = (WifiManager) applicationContext.getSystemService(Context.WIFI_SERVICE);
            if (wifimanager != null && wifimanager.isWifiEnabled()) {
                connectionInfo = wifimanager.getConnectionInfo();
                // Scan results are read only with fine or coarse location permission; otherwise
                // `payload` stays null and nothing is sorted.
                if (PermissionUtils.hasPermission("android.permission.ACCESS_FINE_LOCATION", context)
                        || PermissionUtils.hasPermission("android.permission.ACCESS_COARSE_LOCATION", context)) {
                    payload = wifimanager.getScanResults();
                }
                List scanResultList = (List) payload;
                if (scanResultList != null) {
                    Collections.sort(scanResultList, new ScanResultComparator(28));
                }
            }
        } catch (Throwable unused) {
            // Any failure is only logged, and connection info read before the failure is still
            // stored in `target`.
            MyTargetLog.logDebug(null, "EnvironmentParamsDataProvider$WiFiEnvironment: No permissions for access to wifi state");
        }
        target = connectionInfo;
    }

    /**
     * Browser-screen role: `target` holds the URL that onCreateActivity loads, and `payload` stays
     * null until then.
     */
    public BrowserAdHandler(String str) {
        kind = 13;
        target = str;
    }

    /**
     * This constructor and the next differ only in argument order; both fill `kind`, `payload` and
     * `target` directly.
     */
    public BrowserAdHandler(int type, Object mainView, Object data) {
        kind = type;
        payload = mainView;
        target = data;
    }

    public BrowserAdHandler(Object data, Object mainView, int type) {
        kind = type;
        target = data;
        payload = mainView;
    }
}
