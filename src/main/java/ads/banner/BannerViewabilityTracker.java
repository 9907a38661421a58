package ads.banner;

import android.os.SystemClock;
import android.view.View;

import app.core.MyTargetLog;
import app.dispatch.RunnableDispatcher;
import app.events.EventTracker;
import app.stat.StatHolder;
import app.tracking.TrackingUrls;
import app.viewability.ViewabilityCheck;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Helper for tracking banner impressions viewability
 **/
public final class BannerViewabilityTracker {

    /**
     * Fields are typed Object because the two constructors store different types. start and stop
     * use the HandlerQueue and the ArrayLists of the first constructor, or the executor of the
     * second, which runs the check once on start.
     */
    public final Runnable checkTask;

    public final Object trackedViews;
    public Object viewRef;
    public final Object executor;
    public final Object impressions;
    public long startTime;
    public boolean tracking = false;

    public static BannerViewabilityTracker create(StatHolder adConfig) {
        // Impression and viewability stats are both requested with the argument 1.
        ArrayList impressions = adConfig.getImpressionStats(1);
        ArrayList trackedViews = adConfig.getViewabilityStats(1);
        return new BannerViewabilityTracker(impressions, trackedViews);
    }

    public BannerViewabilityTracker(ArrayList impressions, ArrayList trackedViews) {
        this.executor = HandlerQueue.instance;
        this.checkTask = new RunnableDispatcher(this, 13);
        this.trackedViews = trackedViews;
        this.impressions = impressions;
    }

    public BannerViewabilityTracker(
            ViewabilityCheck ndsViewabilityTracker,
            TrackingUrls trackingUrls,
            ScheduledExecutorService executors,
            EventTracker targetEventTracker) {
        this.checkTask = ndsViewabilityTracker;
        this.impressions = trackingUrls;
        this.executor = executors;
        this.trackedViews = targetEventTracker;
        // This constructor starts the event tracker at once.
        targetEventTracker.start();
    }

    /**
     * Sets the tracked view; a null view clears the current reference instead.
     *
     * @param view
     */
    public final void setView(View view) {
        // A null view with no current reference falls through and stores a WeakReference to null.
        // A new view replaces the reference without clearing the old one.
        Reference ref = (WeakReference) viewRef;
        if (view == null && ref != null) {
            ref.clear();
        } else {
            viewRef = new WeakReference(view);
        }
    }

    public final void start() {
        // A repeated start only logs. startTime uses elapsedRealtime, so wall-clock changes do not
        // affect it.
        if (tracking) {
            MyTargetLog.logDebug("ViewabilityBannerTracker", "banner viewability already tracking");
            return;
        }

        tracking = true;
        startTime = SystemClock.elapsedRealtime();
        if (executor instanceof HandlerQueue) {
            ((HandlerQueue) executor).addTask(checkTask);
        } else {
            ((ScheduledExecutorService) executor).execute(checkTask);
        }
    }

    /**
     * Clears both stat lists in place (the first constructor's). tracking stays true, so a later
     * start on this instance is ignored.
     */
    public final void stop() {
        if (executor instanceof HandlerQueue) {
            ((HandlerQueue) executor).removeTask(checkTask);
        }

        Reference ref = (WeakReference) viewRef;
        if (ref != null) {
            ref.clear();
        }
        if (trackedViews instanceof ArrayList) {
            ((ArrayList) trackedViews).clear();
            ((ArrayList) impressions).clear();
        }
        viewRef = null;
    }
}
