/*
 * Packs many unrelated deferred tasks into one Runnable: the constructor stores a target and an
 * integer code, and run casts the target to the class that code implies and acts on it. Most codes
 * pass the target to a static or instance method of that class. A few do the work here: ticking a
 * callback queue, deciding from manifest metadata whether to auto-initialize, timing viewability
 * and reporting finished items, rendering a star rating bitmap, and tearing down a controller or
 * web view.
 */
package app.dispatch;

import ads.banner.AnimatedCard;
import ads.banner.AdChoicesAnalytics;
import ads.banner.AdFormatConfig;
import ads.banner.AdRenderer;
import ads.banner.AdViewController;
import ads.banner.BannerViewabilityTracker;
import ads.banner.HandlerQueue;
import ads.banner.TrackedItem;
import ads.banner.ViewControllerHolder;
import ads.banner.VisibilityGroup;
import ads.banner.WebViewHolder;

import ads.widgets.StarRatingView;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.View;
import android.webkit.WebView;

import com.inmobi.media.bc;
import com.inmobi.media.i1_2;
import com.inmobi.media.k1_2;
import com.inmobi.media.l2_2;
import com.inmobi.media.t6_2;
import com.inmobi.media.u9;
import com.inmobi.media.vc;
import com.inmobi.media.wc;
import com.inmobi.unifiedId.InMobiUnifiedIdInterface;
import com.my.target.common.MyTargetContentProvider;
import com.my.tracker.campaign.CampaignService;
import com.tenjin.android.store.TenjinDatasource;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsTokenListener;
import com.unity3d.services.ads.UnityAdsImplementation;
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager;
import com.unity3d.services.ads.operation.show.ShowOperationState;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.view.ScarBannerContainer;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

import app.core.MyTargetLog;
import startup.AutoInitializer;
import util.CloseableUtil;

/**
 * Runs one of several deferred callbacks on {@code target}, chosen by {@code type}.
 */
public final class RunnableDispatcher implements Runnable {

    /**
     * Fixed at construction; each value expects a particular class for target, so a mismatch fails
     * with ClassCastException only when run executes.
     */
    public final int type;
    public final Object target;

    public RunnableDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void run() {
        // Each case casts target to the class its code implies; most then call one method on it,
        // while cases 12, 13, 14, 15, 17, 18, 19 and 20 do their work inline.
        switch (type) {
            case 10: {
                java.util.concurrent.CountDownLatch l = (java.util.concurrent.CountDownLatch) target;
                com.ironsource.environment.thread.IronSourceThreadManager.c(l);
                break;
            }
            case 11: {
                com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd ad = (com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd) target;
                com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd.c(ad);
                break;
            }
            case 16: AdRenderer renderer = (AdRenderer) target;
                renderer.refresh();
                break;
            case 18: {
                AnimatedCard card = (AnimatedCard) target;
                // Only the content view is passed on, and only while the group is visible;
                // otherwise the card is left as it is.
                View[] views = {card.contentView};
                VisibilityGroup group = card.visibilityGroup;
                if (group.getVisibility() == View.VISIBLE) {
                    group.updateViews(0, views);
                }
                break;
            }
            case 19: {
                ViewControllerHolder holder = (ViewControllerHolder) target;
                if (holder.controller != null) {
                    // Clearing the field after release makes a second run of this case do nothing,
                    // rather than releasing the same controller again.
                    holder.controller.release(true);
                    holder.controller = null;
                }
                break;
            }
            case 20: {
                AdViewController controller = (AdViewController) target;
                // The scheduled flag guards the reset so that a repeated post does nothing; it is
                // cleared last, after the component has been deactivated and updated.
                if (controller.scheduled) {
                    controller.reset();
                    controller.component.setActive(false);
                    controller.component.update();
                    controller.scheduled = false;
                }
                break;
            }
            case 0:
                bc component = (bc) target;
                bc.a(component);
                break;
            case 1:
                com.inmobi.media.g0_2 adUnit = (com.inmobi.media.g0_2) target;
                com.inmobi.media.f0_2.a(adUnit);
                break;
            case 2:
                i1_2 adCallback = (i1_2) target;
                i1_2.a(adCallback);
                break;
            case 3:
                k1_2 adLoader = (k1_2) target;
                k1_2.a(adLoader);
                break;
            case 4:
                java.util.List items = (java.util.List) target;
                l2_2.a(items);
                break;
            case 5:
                t6_2 handler = (t6_2) target;
                t6_2.a(handler);
                break;
            case 6:
                JSONObject jsonObj = (JSONObject) target;
                u9.b(jsonObj);
                break;
            case 7:
                wc request = (wc) target;
                vc.a(request);
                break;
            case 8:
                com.inmobi.unifiedId.InMobiUserDataModel inMobiUserDataModel = (com.inmobi.unifiedId.InMobiUserDataModel) target;
                com.inmobi.unifiedId.InMobiUnifiedIdService.a(inMobiUserDataModel);
                break;
            case 9:
                InMobiUnifiedIdInterface unifiedIdInterface = (InMobiUnifiedIdInterface) target;
                com.inmobi.unifiedId.InMobiUnifiedIdService.b(unifiedIdInterface);
                break;
            case 12: {
                HandlerQueue queue = (HandlerQueue) target;
                synchronized (queue) {
                    // Iterating a copied list of keys lets a callback add or remove map entries
                    // during this pass without breaking the iteration; entries added now run on
                    // the next tick.
                    Iterator<Runnable> it = new ArrayList<Runnable>(queue.callbacks.keySet()).iterator();
                    while (it.hasNext()) {
                        it.next().run();
                    }
                    // The tick reposts itself after intervalMillis only while callbacks remain, so
                    // the cycle stops once the map is empty.
                    if (queue.callbacks.keySet().size() > 0) {
                        HandlerQueue.handler.postDelayed(queue.tickRunnable, queue.intervalMillis);
                    }
                }
                break;
            }
            case 14: {
                final MyTargetContentProvider provider = (MyTargetContentProvider) target;
                // Any failure, such as a missing metadata bundle or a value that is not an
                // Integer, is caught and logged, and auto-initialization does not happen.
                try {
                    Context context = provider.getContext();
                    final PackageManager packageManager = context.getPackageManager();
                    Integer autoInitMode = (Integer) packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.get("com.my.target.autoInitMode");
                    // Initialization runs unless the value is exactly 0: an absent key gives null
                    // and initializes, 0 skips, and 1 or any other number initializes.
                    if (autoInitMode == null || autoInitMode.intValue() != 0) {
                        MyTargetLog.logInfo("Start autoinitialization");
                        AutoInitializer.initialize(context);
                    }
                } catch (Throwable t) {
                    MyTargetLog.logInfo("Autoinitialization failed - " + t.getMessage());
                }
                break;
            }
            case 13: {
                BannerViewabilityTracker tracker = (BannerViewabilityTracker) target;
                Context context = null;
                // Seconds since the tracker started, e.g. a startTime 2500 ms ago gives 2.5f; this
                // one value drives both impression thresholds and tracked-item timers.
                float elapsedSeconds = (SystemClock.elapsedRealtime() - tracker.startTime) / 1000.0f;
                View view = null;
                double visiblePercentage = 0.0d;
                // The view is held through a reference and may already be gone, in which case the
                // visible percentage stays 0 and there is no context.
                if (tracker.viewRef != null) {
                    view = (View) ((java.lang.ref.Reference) tracker.viewRef).get();
                }
                if (view != null) {
                    visiblePercentage = AdRenderer.getVisiblePercentage(view);
                    context = view.getContext();
                }
                final ArrayList<AdFormatConfig> pendingImpressions = (ArrayList<AdFormatConfig>) tracker.impressions;
                final ArrayList<TrackedItem> trackedItems = (ArrayList<TrackedItem>) tracker.trackedViews;
                if (!pendingImpressions.isEmpty() || !trackedItems.isEmpty()) {
                    if (context != null) {
                        ArrayList completedItems = new ArrayList();
                        // Events are consumed from the end of the list; the loop stops at the
                        // first one whose threshold compared with the elapsed seconds gives 1,
                        // leaving it and all before it for a later tick.
                        while (!pendingImpressions.isEmpty()) {
                            AdFormatConfig event = pendingImpressions.get(pendingImpressions.size() - 1);
                            float threshold = event.widthScale;
                            if (CloseableUtil.compare(threshold, elapsedSeconds) == 1) {
                                break;
                            }
                            AdFormatConfig completedEvent = pendingImpressions.remove(pendingImpressions.size() - 1);
                            // A popped event is reported when its visibility test matches its
                            // enabled flag: enabled events need at least minVisibility visible,
                            // disabled ones need less; any other popped event is dropped
                            // unreported.
                            boolean isCompleted = completedEvent.minVisibility <= visiblePercentage;
                            boolean isEnabled = completedEvent.enabled;
                            if ((isCompleted && isEnabled) || (!isCompleted && !isEnabled)) {
                                completedItems.add(completedEvent);
                            }
                        }
                        Iterator<TrackedItem> iterator = trackedItems.iterator();
                        while (iterator.hasNext()) {
                            TrackedItem item = iterator.next();
                            // A negative visibleSince marks an item that is not in a visible
                            // stretch.
                            boolean noPause = item.visibleSince < 0.0f;
                            boolean isWithinPercentage = visiblePercentage >= item.minVisibility;
                            // Falling below the item's minimum restarts its timer; reaching it for
                            // the first time records the current elapsed seconds as the start.
                            if (!isWithinPercentage) {
                                item.visibleSince = -1.0f;
                            } else if (noPause) {
                                item.visibleSince = elapsedSeconds;
                            } else {
                                // Otherwise the item keeps waiting while its time visible compares
                                // as -1 against duration, e.g. visibleSince 1.0 and elapsed 3.5
                                // give 2.5 s; once done it is removed, and reported only if
                                // enabled.
                                int res = CloseableUtil.compare(elapsedSeconds - item.visibleSince, item.duration);
                                if (res == -1) {
                                    continue;
                                }
                                if (item.enabled) {
                                    completedItems.add(item);
                                }
                                iterator.remove();
                            }
                        }
                        // Finished impressions and tracked items are sent together in one batch,
                        // and only when at least one exists.
                        if (!completedItems.isEmpty()) {
                            AdChoicesAnalytics.send(context, completedItems);
                        }
                    } else {
                        // Without a view context nothing is reported and every tracked timer is
                        // reset, so visibility must be seen again from the start; pending
                        // impressions are kept.
                        for (TrackedItem item : trackedItems) {
                            item.visibleSince = -1.0f;
                        }
                    }
                }
                break;
            }
            case 15: {
                StarRatingView starRatingView = (StarRatingView) target;
                // A non-positive star size draws nothing and leaves pendingDraw as it was.
                if (starRatingView.starSize <= 0) {
                    break;
                }
                // With rating 3.6 this gives three full stars, ceil(1.4) = 2 empty stars and,
                // since 0.6 >= 0.2, a partial star; at 3.1 the 0.1 remainder is under 0.2, so only
                // 3 full and 2 empty are drawn.
                int fullStarCount = (int) Math.floor(starRatingView.rating);
                int emptyStarCount = (int) Math.ceil(5.0f - starRatingView.rating);
                boolean hasPartialStar = (starRatingView.rating - fullStarCount) >= 0.2f;
                try {
                    // Five star slots wide and one star high; with starSize 40 and starPadding 8
                    // the bitmap is 240 by 40 pixels.
                    starRatingView.ratingBitmap = Bitmap.createBitmap((int) ((starRatingView.starSize + starRatingView.starPadding) * 5.0f), starRatingView.starSize, Bitmap.Config.ARGB_8888);
                } catch (OutOfMemoryError e) {
                    MyTargetLog.logDebug(null, "StarsRatingView: Unable to create rating bitmap because of OOME");
                    // Returning here skips invalidate and leaves pendingDraw set.
                    return;
                }
                Canvas canvas = new Canvas(starRatingView.ratingBitmap);
                int currentX = 0;
                int starRadius = starRatingView.starSize / 2;
                Path filledStarPath = starRatingView.createStarsPath(starRadius, 0, fullStarCount);
                // The paint is one static object, so its colour is set before each drawPath call
                // rather than assumed.
                Paint paint = StarRatingView.paint;
                // filled star colour
                paint.setColor(-552162);
                canvas.drawPath(filledStarPath, paint);
                // Empty stars start right after the full ones; with slots of 48 pixels and three
                // full stars this is 144.
                int currentX2 = (int) (currentX + ((starRatingView.starSize + starRatingView.starPadding) * (float) fullStarCount));
                Path emptyStarPath = starRatingView.createStarsPath(starRadius, currentX2, emptyStarCount);
                // empty star colour
                paint.setColor(-3355444);
                canvas.drawPath(emptyStarPath, paint);
                // The partial star is painted over the first empty star: one full star path is
                // drawn into a bitmap only as wide as the fraction and placed at currentX2, so
                // fraction 0.6 at starSize 40 covers x 144 to 168.
                if (hasPartialStar) {
                    double floor = starRatingView.rating - Math.floor(starRatingView.rating);
                    paint.setColor(-552162);
                    Path partialPath = starRatingView.createStarsPath(starRadius, 0, 1);
                    float partialWidth = starRatingView.starSize * ((float) floor);
                    Rect rect = new Rect(currentX2, 0, (int) (currentX2 + partialWidth), starRatingView.starSize);
                    Bitmap partialBitmap = Bitmap.createBitmap((int) partialWidth, starRatingView.starSize, Bitmap.Config.ARGB_8888);
                    new Canvas(partialBitmap).drawPath(partialPath, paint);
                    canvas.drawBitmap(partialBitmap, null, rect, paint);
                }
                // Invalidating makes the view redraw with the new bitmap; pendingDraw is cleared
                // only after a successful render.
                starRatingView.invalidate();
                starRatingView.pendingDraw = false;
                break;
            }
            case 21: {
                CampaignService service = (CampaignService) target;
                service.stopSelf();
                break;
            }
            case 22: {
                TenjinDatasource datasource = (TenjinDatasource) target;
                TenjinDatasource.a(datasource);
                break;
            }
            case 23: {
                IUnityAdsTokenListener listener = (IUnityAdsTokenListener) target;
                UnityAdsImplementation.a(listener);
                break;
            }
            case 24: {
                BiddingBaseManager manager = (BiddingBaseManager) target;
                BiddingBaseManager.c(manager);
                break;
            }
            case 25: {
                ShowOperationState showOperationState = (ShowOperationState) target;
                ShowOperationState.a(showOperationState);
                break;
            }
            case 26: {
                BannerView bannerView = (BannerView) target;
                BannerView.a(bannerView);
                break;
            }
            case 27: {
                ScarBannerContainer scarBannerContainer = (ScarBannerContainer) target;
                ScarBannerContainer.a(scarBannerContainer);
                break;
            }
            case 28:
                IUnityAdsInitializationListener listener = (IUnityAdsInitializationListener) target;
                listener.onInitializationComplete();
                break;
            case 17: {
                WebViewHolder holder = (WebViewHolder) target;
                WebView webView = holder.webView;
                // A holder without a web view is skipped; errors thrown by destroy go to
                // handleError instead of escaping run.
                if (webView != null) {
                    try {
                        webView.destroy();
                    } catch (Throwable th) {
                        WebViewHolder.handleError(th);
                    }
                }
                break;
            }
            // Every code not matched above, including negative values, lands here and needs target
            // to be of the class cast below.
            default:
                com.vungle.ads.internal.executor.l_2 task = (com.vungle.ads.internal.executor.l_2) target;
                com.vungle.ads.r_2.b(task);
                break;
        }
    }
}
