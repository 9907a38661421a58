/*
 * A viewability tracker that sends show statistics once the base class's checkVisible accepts a
 * visibility change. It sends orientation-specific stats from statTracker and then the inherited
 * stats. It then runs the renderer's show action unless detached, and resets itself, which also
 * drops statTracker.
 */
package ads.banner;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

import app.action.Action;
import app.core.MyTargetLog;
import app.stat.StatHolder;

/**
 * Helper for tracking banner impressions viewability
 **/
public final class ViewabilityShowTracker extends ViewabilityBase {

    public StatHolder statTracker;

    public ViewabilityShowTracker(AdRenderer rootView, ArrayList trackedViews, long shownAtMs) {
        super(rootView, trackedViews, shownAtMs);
    }

    @Override
    public final void onVisibilityChanged(boolean isVisible, float visibilityLevel, View view) {
        if (!checkVisible(isVisible)) {
            return;
        }

        Context context = view.getContext();

        // process stat tracking by view context orientation
        String orientation = MultiModeHelper.getOrientationName(context);
        if (orientation != null) {
            // statTracker must be set before a visible change with a known orientation, or this
            // throws NullPointerException.
            ArrayList list = statTracker.getOrientationStats(orientation);
            AdChoicesAnalytics.send(context, list);
        }

        AdChoicesAnalytics.send(context, stats);

        Action action;
        // A detached tracker still sends stats but skips the show action.
        if (detached) {
            action = null;
        } else {
            action = renderer.showAction;
        }

        if (action != null) {
            action.onShown();
        }

        MyTargetLog.logDebug("ViewabilityTracker: ShowStatTracker", "Show tracked, kill self");

        reset();
    }

    @Override
    public final void reset() {
        super.reset();
        statTracker = null;
    }

    @Override
    public final void expire() {
        // Only zeroes viewTime without calling reset, so statTracker stays set.
        viewTime = 0L;
    }

    @Override
    public final void onViewAttached(View view) {
        // do nothing
    }
}
