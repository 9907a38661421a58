// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): base of the viewability trackers of a shown view;
// only the members the app's files call.
package ads.banner;

import android.os.SystemClock;
import android.view.View;

import java.util.ArrayList;

/**
 * Base of the viewability trackers of a shown view: a visible event counts once the view has been
 * visible without a break for shownAtMs milliseconds.
 */
public abstract class ViewabilityBase {
    public final AdRenderer renderer;
    public final ArrayList stats;
    public final long shownAtMs;
    public boolean detached;
    public long viewTime;
    public long visibleSince;

    public ViewabilityBase(AdRenderer renderer, ArrayList stats, long shownAtMs) {
        this.renderer = renderer;
        this.stats = stats;
        this.shownAtMs = shownAtMs;
    }

    /** True once the view has stayed visible long enough; a hidden view restarts the count. */
    public boolean checkVisible(boolean isVisible) {
        if (!isVisible) {
            visibleSince = 0L;
            viewTime = 0L;
            return false;
        }
        long now = SystemClock.elapsedRealtime();
        if (visibleSince == 0L) {
            visibleSince = now;
        }
        viewTime = now - visibleSince;
        return viewTime >= shownAtMs;
    }

    public void reset() {
        visibleSince = 0L;
        viewTime = 0L;
    }

    public abstract void onVisibilityChanged(boolean isVisible, float visibilityLevel, View view);

    public abstract void expire();

    public abstract void onViewAttached(View view);
}
