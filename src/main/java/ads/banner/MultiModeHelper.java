/*
 * Holds one int, `size`, and one untyped object, `data`, and reuses that pair for unrelated jobs.
 * The constructor decides what `data` holds: a growable long list, an 8-byte scratch buffer for
 * reading variable-length integers, a compress format and quality for turning bitmaps into bytes,
 * a cookie policy or cookie handler, a lazily loaded codec array, a Context, a bottom-sheet
 * behavior, or a banner engine or promo holder for ad callbacks. Most instance methods cast `data`
 * without checking, so each method works only on a helper built for it, and a mismatch throws
 * ClassCastException. Static helpers cover view layout, unit conversion, ripple backgrounds,
 * screen size and request headers.
 */
package ads.banner;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Insets;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;
import android.text.TextUtils;
import android.util.StateSet;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.ExtractorInput;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.iab.omid.library.corpmailru.adsession.CreativeType;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.CookieHandler;
import java.net.HttpURLConnection;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import accessibility.TextAccessibilityDelegate;
import actions.ViewAction;
import codec.MediaCodecSelector;
import cookies.CookiePolicy;
import cookies.CookieRequest;
import events.RewardGranted;
import app.log.ErrorLogger;
import util.CloseableUtil;

public final class MultiModeHelper implements WebViewCallbacks, AdCloser, BannerEventListener, SheetCallbacks, MediaCodecListProvider, NavOptionsBuilder, MediaCodecSelector, ResourceTranscoder, ViewAction {
    /**
     * Its meaning depends on the mode. It is the element count for the long list, the JPEG quality
     * for transcode, the branch selector in onShown, the running byte total in readVarLong, the
     * MediaCodecList kind, the bottom-sheet state, or the countdown used by decrementAndRun.
     */
    public int size;
    /**
     * Its runtime type must match the methods that will be called, because they cast it directly.
     */
    public Object data;
    public static volatile MultiModeHelper instance;
    
    /**
     * Selects the contents of `data` and `size` from a mode code; the codes are listed in
     * initByMode.
     */
    public MultiModeHelper(int mode) {
        this.initByMode(mode);
    }
    
    /**
     * Stores the pair as given. The int then acts as whatever the later methods expect, for
     * example 2 so that onShown takes the BannerEngine branch, or 4 with a Context.
     */
    public MultiModeHelper(Object object, int bitmapH) {
        super();
        this.initWithValue(object, bitmapH);
    }
    
    /**
     * Starts an empty long list with room for 32 values before the first doubling.
     */
    public MultiModeHelper() {
        super();
        this.initLongArray();
    }

    /**
     * Leaves `size` at 0 and `data` null, which is the state that getCodecCount and getCodecInfoAt
     * expect before they load lazily.
     */
    public MultiModeHelper(int first, int second) {
    }
    
    private void initByMode(int mode) {
        // Any code that is not listed, such as 0, falls to the default and gets the 32-slot long
        // array. Mode 12 leaves `data` untouched.
        switch(mode) {
            default:
                this.initLongArray();
                return;
            case 3:
                // Eight bytes fit readVarLong's largest case: one first byte plus up to seven
                // extra bytes.
                this.data = new ParsableByteArray(8);
                return;
            case 6:
                // Sets the format and quality that transcode passes to Bitmap.compress.
                this.initWithValue(Bitmap.CompressFormat.JPEG, 100);
                return;
            case 9:
                // Pairs with createCookieRequest, which casts `data` back to CookiePolicy.
                this.data = CookiePolicy.DEFAULT;
                return;
            case 10:
                this.data = new ArrayList();
                this.size = 60;
                return;
            case 12:
                this.size = 0;
        }
    }
    
    private void initWithValue(Object object, int bitmapH) {
        this.size = bitmapH;
        this.data = object;
    }
    
    private void initLongArray() {
        this.data = new long[32];
    }
    
    /**
     * Mode 9 gives CookiePolicy.DEFAULT with `size` 0, the inputs that createCookieRequest reads.
     */
    public static MultiModeHelper createDefault() {
        return new MultiModeHelper(9);
    }
    
    /**
     * spToPx and toPixels later cast `data` back to Context. The 4 is stored in `size`, which
     * those two methods do not read.
     */
    public static MultiModeHelper createForContext(Context context) {
        return new MultiModeHelper(context, 4);
    }
    
    /**
     * Places the measured view so its bottom-left corner sits at (left, bottom). For example, a
     * 40x20 view with bottom 100 and left 10 gets bounds (10, 80, 50, 100). Null views and GONE
     * (8) views are skipped.
     */
    public static void layoutBottomLeft(View view, int bottom, int left) {
        if (view != null && view.getVisibility() != 8) {
            view.layout(left, bottom - view.getMeasuredHeight(), view.getMeasuredWidth() + left, bottom);
        }
    }
    
    /**
     * Unlike the left-side variants, there is no null check, so a null view throws
     * NullPointerException.
     */
    public static void layoutBottomRight(View view, int bottom, int right) {
        if (view.getVisibility() == 8) {
            return;
        }
        view.layout(right - view.getMeasuredWidth(), bottom - view.getMeasuredHeight(), right, bottom);
    }
    
    public static int dpToPx(int dp, Context context) {
        // Unit 1 is dip. The cast truncates, so 10 dp at density 2.75 gives 27 px, not 28.
        return (int)TypedValue.applyDimension(1, (float)dp, context.getResources().getDisplayMetrics());
    }
    
    public static int pxToDp(int px) {
        // Rounds to the nearest dp. With Density.scale at 480 the divisor is 3, so 90 px gives 30.
        return Math.round((float)px / (Density.scale / 160.0f));
    }
    
    /**
     * Places the view with its top-right corner at (right, top). A null view throws.
     */
    public static void layoutTopRight(View view, int top, int right) {
        if (view.getVisibility() == 8) {
            return;
        }
        view.layout(right - view.getMeasuredWidth(), top, right, view.getMeasuredHeight() + top);
    }
    
    public static void layoutTopLeft(View view, int top, int left) {
        if (view != null && view.getVisibility() != 8) {
            view.layout(left, top, view.getMeasuredWidth() + left, view.getMeasuredHeight() + top);
        }
    }
    
    /**
     * Lays views out left to right and centres each one vertically between top and bottom. For
     * example, a 40 px tall view in a 0 to 100 band gets top 30. GONE views are skipped. Views
     * with zero width take neither width nor spacing, so no gap is left for them.
     */
    public static void layoutHorizontally(int top, int left, int bottom, int spacing, View ... views) {
        int height = bottom - top;
        int x = left;
        for (View view : views) {
            if (view.getVisibility() == 8) continue;
            MultiModeHelper.layoutTopLeft(view, top + (height - view.getMeasuredHeight()) / 2, x);
            if (view.getMeasuredWidth() <= 0) continue;
            x += view.getMeasuredWidth() + spacing;
        }
    }
    
    /**
     * Integer division puts any odd leftover pixel on the right or bottom side. For example, a 50
     * px wide view between 0 and 101 starts at 25.
     */
    public static void centerView(View view, int left, int top, int right, int bottom) {
        if (view != null && view.getVisibility() != 8) {
            left += (right - left - view.getMeasuredWidth()) / 2;
            top += (bottom - top - view.getMeasuredHeight()) / 2;
            view.layout(left, top, left + view.getMeasuredWidth(), top + view.getMeasuredHeight());
        }
    }
    
    public static int maxOf(int ... values) {
        // The search starts from 0, so empty input or all-negative input returns 0, never a
        // negative value.
        int max = 0;
        int index = 0;
        while (index < values.length) {
            max = Math.max(values[index], max);
            ++index;
        }
        return max;
    }
    
    /**
     * The same MeasureSpec mode is used for both dimensions.
     */
    public static void measureView(View view, int width, int height, int mode) {
        if (view != null && view.getVisibility() != 8) {
            view.measure(View.MeasureSpec.makeMeasureSpec(width, mode), View.MeasureSpec.makeMeasureSpec(height, mode));
        }
    }
    
    /**
     * Scales HSV brightness by 0.7, so a value of 1.0 becomes 0.7. HSVToColor(float[]) returns an
     * opaque colour, so the input's alpha is lost.
     */
    public static int darkenColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] = hsv[2] * 0.7f;
        return Color.HSVToColor(hsv);
    }
    
    public static void styleButton(Button button, int color, int pressedColor, int radius) {
        // A stroke colour of 0 makes setGradientRippleBackground skip the stroke.
        MultiModeHelper.setGradientRippleBackground(button, color, pressedColor, 0, 0, radius);
    }
    
    /**
     * Shows pressedColor while pressed and color otherwise. The ripple uses darkened versions of
     * each colour, taken from the same pressed-then-wildcard state list.
     */
    public static void setColorRippleBackground(View view, int color, int pressedColor) {
        ColorDrawable normalDrawable = new ColorDrawable(color);
        ColorDrawable pressedDrawable = new ColorDrawable(pressedColor);
        StateListDrawable stateListDrawable = new StateListDrawable();
        // 16842919 is android.R.attr.state_pressed
        stateListDrawable.addState(new int[]{16842919}, pressedDrawable);
        // The wildcard is added after the pressed state because StateListDrawable uses the first
        // matching entry, and a wildcard placed first would hide the pressed look.
        stateListDrawable.addState(StateSet.WILD_CARD, normalDrawable);
        ColorStateList colorStateList = new ColorStateList(new int[][]{{16842919}, StateSet.WILD_CARD}, new int[]{MultiModeHelper.darkenColor(pressedColor), MultiModeHelper.darkenColor(color)});
        view.setBackground(new RippleDrawable(colorStateList, stateListDrawable, null));
    }
    
    public static void setGradientRippleBackground(View view, int color, int pressedColor, int strokeColor, int strokeWidth, int radius) {
        // A gradient whose two stops share one colour draws a solid fill, and it allows rounded
        // corners.
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{color, color});
        gradientDrawable.setCornerRadius((float)radius);
        GradientDrawable gradientDrawable2 = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{pressedColor, pressedColor});
        gradientDrawable2.setCornerRadius((float)radius);
        // A stroke colour of 0 means no stroke on either state, whatever strokeWidth is.
        if (strokeColor != 0) {
            gradientDrawable.setStroke(strokeWidth, strokeColor);
            gradientDrawable2.setStroke(strokeWidth, strokeColor);
        }
        StateListDrawable stateListDrawable = new StateListDrawable();
        // 16842919 is android.R.attr.state_pressed
        stateListDrawable.addState(new int[]{16842919}, gradientDrawable2);
        stateListDrawable.addState(StateSet.WILD_CARD, gradientDrawable);
        // The ripple colours come from the darkened fills, so the ripple always contrasts with the
        // state being drawn.
        int pressedRippleColor = MultiModeHelper.darkenColor(pressedColor);
        int normalRippleColor = MultiModeHelper.darkenColor(color);
        ColorStateList colorStateList = new ColorStateList(new int[][]{{16842919}, StateSet.WILD_CARD}, new int[]{pressedRippleColor, normalRippleColor});
        view.setBackground(new RippleDrawable(colorStateList, stateListDrawable, null));
    }
    
    /**
     * Walks from the view up through its View parents. It returns false at the first view that is
     * not accelerated or that has a software layer. It returns true only if the whole chain passes
     * and the window carries the hardware-acceleration flag.
     */
    public static boolean isWindowHardwareAccelerated(AcceleratedView acceleratedView, Activity activity) {
        View view = acceleratedView;
        while (true) {
            // a software layer (layer type 1) anywhere up the tree disables acceleration
            if (!view.isHardwareAccelerated() || (view.getLayerType() & 1) != 0) {
                return false;
            }
            // When the parent is not a View, the top of the hierarchy has been reached, so the
            // window flag decides.
            if (!(view.getParent() instanceof View)) {
                Window window = activity.getWindow();
                // 0x1000000 is WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                return window != null && (window.getAttributes().flags & 16777216) != 0;
            }
            view = (View)view.getParent();
        }
    }
    
    public static void applyAccessibilityDelegate(View view, String description) {
        view.setAccessibilityDelegate(new TextAccessibilityDelegate(description));
    }
    
    public static String getOrientationName(Context context) {
        // Missing resources or a missing configuration leave orientation at 0, which maps to null.
        Resources resources = context.getResources();
        int orientation = 0;
        if (resources != null) {
            Configuration configuration = resources.getConfiguration();
            if (configuration != null) {
                orientation = configuration.orientation;
            }
        }
        // Values 2 and 1 are landscape and portrait. Any other value returns null.
        if (orientation == 2) {
            return "landscape";
        }
        if (orientation == 1) {
            return "portrait";
        }
        return null;
    }
    
    /**
     * Returns (0, 0) when there is no window manager or no default display.
     */
    public static Point getScreenSize(Context context) {
        Point point = new Point();
        WindowManager windowManager = (WindowManager)context.getSystemService("window");
        if (windowManager == null) {
            return point;
        }
        // On API 30 and above it subtracts navigation-bar and cutout insets from the window
        // bounds, even when those insets are hidden. For example, 1080x2400 bounds with a 126 px
        // bottom bar and an 80 px top cutout give 1080x2194.
        if (Build.VERSION.SDK_INT >= 30) {
            WindowMetrics metrics = windowManager.getCurrentWindowMetrics();
            Insets insets = metrics.getWindowInsets().getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars() | WindowInsets.Type.displayCutout());
            int right = insets.right;
            int horizontal = insets.left + right;
            int top = insets.top;
            int vertical = insets.bottom + top;
            Rect bounds = metrics.getBounds();
            point.y = bounds.height() - vertical;
            point.x = bounds.width() - horizontal;
            return point;
        }
        Display display = windowManager.getDefaultDisplay();
        if (display == null) {
            return point;
        }
        display.getSize(point);
        return point;
    }

    /**
     * Adds each listed value as its own request property, so a key with two values is sent twice.
     * A null map throws on entrySet, and entries that are not strings or string lists throw
     * ClassCastException.
     */
    public static void addRequestHeaders(HttpURLConnection connection, Map map) {
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            String key = (String) entry.getKey();
            for (String value : (List<String>) entry.getValue()) {
                connection.addRequestProperty(key, value);
            }
        }
    }
    
    /**
     * Requires a CookieHandler in `data`. An empty header map is passed, so only headers produced
     * by the handler are added.
     */
    public void applyCookies(HttpURLConnection httpURLConnection) {
        final HashMap<String, List<String>> map = new HashMap<String, List<String>>();
        // URI.create runs outside the try, so a URL that cannot be parsed as a URI throws
        // IllegalArgumentException to the caller.
        URI uri = URI.create(httpURLConnection.getURL().toString());
        try {
            // Any failure from the handler or from adding headers is only logged, and the
            // connection proceeds without cookies.
            MultiModeHelper.addRequestHeaders(httpURLConnection, ((CookieHandler)this.data).get(uri, map));
        }
        catch (Throwable throwable) {
            ErrorLogger.logError(throwable, new StringBuilder("MyTargetCookieManager: Unable to set cookies to urlconnection - "), null);
        }
    }
    
    public CookieRequest createCookieRequest() {
        // Works with a helper from createDefault, which supplies the policy and a size of 0.
        return new CookieRequest(this.size, (CookiePolicy)this.data);
    }
    
    public int spToPx(int sp) {
        // Unit 2 is sp, so the result follows the user's font scale as well as the density.
        return (int)TypedValue.applyDimension(2, (float)sp, ((Context)this.data).getResources().getDisplayMetrics());
    }
    
    /**
     * Requires a PromoHolder. It acts only when the slot has menu state: with no menu controller
     * it opens the menu state's URL directly, and with a controller it shows the menu unless the
     * menu is already showing.
     */
    public void openClickUrl() {
        final PromoHolder holder = (PromoHolder)this.data;
        final Context context = ((AdPromoPresenter)holder.presenter).getView().getContext();
        final MenuState menuState = holder.slot.menuState;
        if (menuState != null) {
            final AdChoicesMenuController menu = holder.menu;
            if (menu != null && menu.isMenuShowing()) {
                return;
            }
            if (menu == null) {
                CloseableUtil.open((String)menuState.url, null, null, null, context);
                return;
            }
            menu.showMenu(context);
        }
    }
    
    /**
     * Together with decrementAndRun, this makes `size` a locked counter.
     */
    public synchronized void increment() {
        ++this.size;
    }
    
    public long getLongAt(int index) {
        // The bound is the count of stored values, not the array capacity, so spare slots past the
        // last added value are rejected.
        if (index >= 0 && index < this.size) {
            return ((long[])this.data)[index];
        }
        throw new IndexOutOfBoundsException(ErrorLogger.startMessage("Invalid index ", index, ", size is ").append(this.size).toString());
    }
    
    /**
     * Runs `data` as a Runnable when the count reaches zero or less, and again on every later
     * call. For example, from 2 the second call runs it. The run happens while the lock is held.
     */
    public synchronized void decrementAndRun() {
        int remaining = this.size - 1;
        this.size = remaining;
        if (remaining <= 0) {
            Object action = this.data;
            if (action != null) {
                ((Runnable)action).run();
            }
        }
    }
    
    // Reads a variable-length integer whose byte count is given by the leading zero bits of its first byte.
    public long readVarLong(ExtractorInput extractorInput) throws IOException {
        // Peeks rather than reads, and places the first byte in slot 0 of the scratch buffer.
        extractorInput.peekFully(((ParsableByteArray)this.data).getData(), 0, 1);
        int firstByte = ((ParsableByteArray)this.data).getData()[0] & 255;
        // A zero first byte has no marker bit to give a length, so the sentinel Long.MIN_VALUE is
        // returned and nothing is added to `size`.
        if (firstByte == 0) {
            return Long.MIN_VALUE;
        }
        // Each zero bit above the first set bit adds one byte. For example, 0x40 stops with mask
        // 0x40 and one extra byte.
        int mask = 128;
        int extraBytes = 0;
        while ((firstByte & mask) == 0) {
            mask >>= 1;
            ++extraBytes;
        }
        // Clears the marker bit and keeps the remaining bits as the high part of the value.
        int value = firstByte & ~mask;
        // This peek continues after the first byte and fills slots 1 through extraBytes.
        extractorInput.peekFully(((ParsableByteArray)this.data).getData(), 1, extraBytes);
        // Shifts in each following byte, most significant first. For example, bytes 0x40 0x01 give
        // 0 << 8 + 1 = 1.
        for (int index = 0; index < extraBytes; ++index) {
            value = (((ParsableByteArray)this.data).getData()[index + 1] & 255) + (value << 8);
        }
        // Adds the full encoded length to `size`, so it totals the bytes peeked across calls, for
        // example 2 for 0x40 0x01.
        this.size += extraBytes + 1;
        return value;
    }
    
    @Override
    public void onShown(Context context) {
        // `size` chooses what `data` is: 2 means a BannerEngine, and any other value means a
        // PromoHolder.
        switch (this.size) {
            default: {
                // Stops the holder's watcher, if any, then reports the slot as closed through the
                // event sink.
                PromoHolder holder = (PromoHolder)this.data;
                if (holder.watcher != null) {
                    holder.watcher.stop();
                }
                holder.eventSink.onBannerClosed(holder.slot, context);
                break;
            }
            case 2: {
                BannerEngine engine = (BannerEngine)this.data;
                engine.playback.stop();
                // The flag makes the reward trackers and the callback fire once, however many
                // times this branch runs.
                if (!engine.rewardGranted) {
                    engine.rewardGranted = true;
                    AdChoicesAnalytics.send(context, engine.banner.stats.getList("reward"));
                    if (engine.rewardCallback != null) {
                        engine.rewardCallback.onEvent(new RewardGranted());
                    }
                }
                AdSlot endCard = engine.banner.endCard;
                BannerView2 activeView = engine.getActiveView();
                ViewParent parent;
                if (activeView != null) {
                    parent = activeView.getContentView().getParent();
                } else {
                    parent = null;
                }
                // Nothing is replaced unless the banner has an end card and the active content
                // view sits inside a ViewGroup.
                if (endCard != null && parent instanceof ViewGroup) {
                    ViewGroup group = (ViewGroup)parent;
                    BannerView2 currentView = engine.getActiveView();
                    if (currentView != null) {
                        // The current view is destroyed before the type checks. If the end card
                        // matches none of the three types, the old children stay in the group.
                        currentView.destroy();
                    }
                    if (endCard instanceof AdResponse2) {
                        group.removeAllViews();
                        // Any earlier web engine is released before a new one is created for the
                        // end card.
                        if (engine.webEngine != null) {
                            engine.webEngine.release();
                        }
                        engine.webEngine = AdPresenter2.create(endCard, 2, null, group.getContext());
                        AdContentHolder contentHolder;
                        if ("mraid".equals(endCard.format)) {
                            contentHolder = new MraidAdHolder(group.getContext());
                        } else {
                            contentHolder = new AdHolder(group.getContext());
                        }
                        engine.viewRef = new WeakReference<>(contentHolder);
                        // The new listener is built with size 2, so its onShown and other
                        // callbacks take the BannerEngine path.
                        contentHolder.setListener(new MultiModeHelper(engine, 2));
                        contentHolder.bindAd((AdResponse2)endCard);
                        // -1 is MATCH_PARENT, so the end card fills the group.
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
                        group.addView(contentHolder.getView(), params);
                    } else if (endCard instanceof MediationAdLists) {
                        group.removeAllViews();
                        MediationAdLists mediationAd = (MediationAdLists)endCard;
                        if (engine.webEngine != null) {
                            engine.webEngine.release();
                        }
                        engine.webEngine = AdPresenter2.create(mediationAd, 2, null, group.getContext());
                        Context groupContext = group.getContext();
                        MultiModeHelper listener = new MultiModeHelper(engine, 2);
                        AdContentView adContentView = new AdContentView(groupContext);
                        AdPresenter adPresenter = new AdPresenter(adContentView, listener);
                        engine.viewRef = new WeakReference<>(adPresenter);
                        adPresenter.bind(mediationAd);
                        group.addView(adContentView, new FrameLayout.LayoutParams(-1, -1));
                    } else if (endCard instanceof AdBanner) {
                        group.removeAllViews();
                        // AdBanner end cards are handed to the engine, which builds their view
                        // itself.
                        engine.showBanner((AdBanner)endCard, group);
                    }
                }
                break;
            }
        }
    }

    
    @Override
    public void onDismissed(Context context) {
        
    }

    /**
     * mimeType is ignored, and the answer comes only from the codec capabilities.
     */
    @Override
    public boolean isFeatureSupported(String feature, String mimeType, MediaCodecInfo.CodecCapabilities capabilities) {
        return capabilities.isFeatureSupported(feature);
    }

    /**
     * Requires a Bitmap.CompressFormat in `data` and a quality from 0 to 100 in `size`; mode 6
     * gives JPEG at 100.
     */
    @Override
    public Resource transcode(Resource resource, Options encodeOptions) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        ((Bitmap)resource.get()).compress((Bitmap.CompressFormat)this.data, this.size, stream);
        // The input resource is recycled once it has been compressed, so the caller must not use
        // that bitmap afterwards.
        resource.recycle();
        return new BytesResource(stream.toByteArray());
    }

    @Override
    public boolean isFeatureRequired(String feature, MediaCodecInfo.CodecCapabilities capabilities) {
        return capabilities.isFeatureRequired(feature);
    }
    
    /**
     * Handles a click on the slot, and only while the engine has an active view. An empty URL goes
     * to handleClick, and any other URL to processClick.
     */
    @Override
    public void onBannerError(AdSlot iabModel, String url, int clickArea, Context context) {
        if (iabModel != null) {
            BannerEngine engine = (BannerEngine)this.data;
            if (engine.getActiveView() != null) {
                ClickHandler clickHandler = new ClickHandler();
                if (TextUtils.isEmpty(url)) {
                    clickHandler.handleClick(iabModel, clickArea, context);
                } else {
                    clickHandler.processClick(iabModel, url, clickArea, context);
                }

                if (iabModel instanceof AdTrackerHost) {
                    // A click in area 2 on a banner that has a call-to-action reports "ctaClick".
                    // Any other click reports "click".
                    String trackerType = (clickArea == 2 && engine.banner.cta != null) ? "ctaClick" : "click";
                    AdChoicesAnalytics.send(context, engine.banner.stats.getList(trackerType));
                }

                // Playback resumes after every handled click. For AdTrackerHost and AdBanner
                // slots, the engine then stops if there is no pending content and closeOnClick is
                // set.
                engine.playback.resume();
                if (iabModel instanceof AdTrackerHost || iabModel instanceof AdBanner) {
                    AdBanner banner = engine.banner;
                    if (banner.pendingContent == null && banner.closeOnClick) {
                        engine.stopPlayback();
                    }
                }
            }
        }
    }

    @Override
    public int getCodecCount() {
        // Loads the codec list on first use, with `size` as the MediaCodecList kind (0 for regular
        // codecs, 1 for all). The array is then cached in `data`.
        if ((MediaCodecInfo[])this.data == null) {
            this.data = new MediaCodecList(this.size).getCodecInfos();
        }
        return ((MediaCodecInfo[])this.data).length;
    }

    @Override
    public MediaCodecInfo getCodecInfoAt(int index) {
        // Shares the same lazy load, so either method can be called first. An index outside the
        // array throws.
        if ((MediaCodecInfo[])this.data == null) {
            this.data = new MediaCodecList(this.size).getCodecInfos();
        }
        return ((MediaCodecInfo[])this.data)[index];
    }

    /**
     * Sends the "closedByUser" trackers and stops playback, the same as onBannerClosed.
     */
    @Override
    public void onBannerLoaded(AdSlot iabModel, Context context) {
        BannerEngine engine = (BannerEngine)this.data;
        AdChoicesAnalytics.send(context, iabModel.stats.getList("closedByUser"));
        engine.stopPlayback();
    }

    @Override
    public void onBannerClosed(AdSlot iabModel, Context context) {
        BannerEngine engine = (BannerEngine)this.data;
        AdChoicesAnalytics.send(context, iabModel.stats.getList("closedByUser"));
        engine.stopPlayback();
    }

    @Override
    public void onLoadFailed(AppInfo appInfo) {
        BannerEngine engine = (BannerEngine)this.data;
        AdSlot slot = engine.banner;
        Context engineContext = engine.context;
        if (engineContext != null) {
            AdChoicesAnalytics.send(engineContext, slot.stats.getList("error"));
            appInfo.loadAppInfo(engineContext);
        }

        engine.stopPlayback();
    }

    @Override
    public void onWebViewReady(WebView webView) {
        BannerEngine engine = (BannerEngine)this.data;
        // Only HTML_DISPLAY creatives register the WebView.
        if (engine.webEngine != null && engine.webEngine.creativeType == CreativeType.HTML_DISPLAY) {
            engine.webEngine.registerView(webView);
            BannerView2 activeView = engine.getActiveView();
            if (activeView != null) {
                View closeButton = activeView.getCloseButton();
                if (closeButton != null) {
                    // The close button, wrapped with size 0, is given to addObstruction before
                    // start, so it is set up before the session begins.
                    engine.webEngine.addObstruction(new MultiModeHelper(closeButton, 0));
                }

                // start is not called when there is no active view, even though the WebView is
                // already registered.
                engine.webEngine.start();
            }
        }

    }

    @Override
    public void onClose() {
        // Requires an InterstitialAdManager. It dismisses the dialog only if one exists.
        OptionsDialog dialog = ((InterstitialAdManager)this.data).dialog;
        if (dialog != null) {
            dialog.dismiss();
        }

    }

    @Override
    public void onLog(String message) {
        
    }

    @Override
    public void onSlideProgress(float progress, float duration, Context context) {
        BannerEngine engine = (BannerEngine)this.data;
        ArrayList events = engine.clickUrls;
        if (!events.isEmpty()) {
            ArrayList dueEvents = new ArrayList();
            // For example, with duration 30 and progress 20 the limit is 10. An event at 5 s is
            // due, and one at 50% (15 s) is not.
            float limit = duration - progress;
            Iterator iterator = events.iterator();

            while(iterator.hasNext()) {
                TimedEvent event = (TimedEvent)iterator.next();
                float time = event.seconds;
                // A negative seconds value with a non-negative percent is converted to seconds of
                // the duration. Events with both values negative are never due and stay in the
                // list.
                if(time < 0.0F && event.percent >= 0.0F) {
                    time = event.percent / 100.0F * duration;
                }

                if(time >= 0.0F && time <= limit) {
                    dueEvents.add(event);
                    iterator.remove();
                }
            }

            // Called whenever the list was non-empty, even if no event was due this time.
            AdChoicesAnalytics.send(context, dueEvents);
        }
    }

    @Override
    public void onAction(AdSlot iabModel, Context context, String trackerType) {
        AdChoicesAnalytics.send(context, iabModel.stats.getList(trackerType));
    }

    public void performClick(int clickArea) {
        PromoHolder holder = (PromoHolder)this.data;
        // Passes a null URL, so the sink gets the click area and the view's context but no link.
        holder.eventSink.onBannerError(holder.slot, null, clickArea, ((AdPromoPresenter)holder.presenter).getView().getContext());
    }

    @Override
    public void onBannerClicked(AdSlot iabModel, View view) {
        BannerEngine engine = (BannerEngine)this.data;
        if (engine.endCard != null) {
            engine.endCard.stop();
        }

        BannerSize bannerSize = iabModel.bannerSize;
        AdRenderer renderer = new AdRenderer(bannerSize, iabModel.stats, true);
        engine.endCard = renderer;
        // Attaches the show-and-close action with code 2 and the engine.
        renderer.showAction = new ShownAndCloseAction(2, engine, view);
        // When the engine is not playing, the renderer is stored but not started.
        if (engine.playing) {
            renderer.start(view);
        }

        ErrorLogger.appendAndLog(new StringBuilder("InterstitialAdPromoEngine: Ad shown, banner Id = "), iabModel.id, null);
    }

    @Override
    public boolean onSheetDismissed(View view) {
        ((BottomSheetBehavior)this.data).setState(this.size);
        return true;
    }

    @Override
    public boolean secureDecodersExplicit() {
        return true;
    }


    public void addLong(long value) {
        int count = this.size;
        // Doubles the capacity when full, for example from 32 to 64. The array is replaced, so
        // earlier references to it become stale.
        if(count == ((long[])this.data).length) {
            this.data = Arrays.copyOf((long[])this.data, count * 2);
        }

        long[] values = (long[])this.data;
        // The post-increment writes at the old count and then raises the count by one.
        count = this.size++;
        values[count] = value;
    }

    public int toPixels(float dp) {
        // The float form of dpToPx. It requires a Context in `data` and truncates the result.
        return (int)TypedValue.applyDimension(1, dp, ((Context)this.data).getResources().getDisplayMetrics());
    }
}
