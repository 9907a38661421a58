// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): watches a shown ad view and reports the show once half of it is on screen;
// only the members the app's files call.
package ads.banner;

import android.graphics.Rect;
import android.view.View;

import java.lang.ref.WeakReference;

import app.action.Action;
import app.dispatch.RunnableDispatcher;

/**
 * Watches a shown ad view on the shared ticker and reports the show once at least half of it is
 * on screen. With trackShow off it stops after that report.
 */
public class AdRenderer {
    public final Object settings;
    public final Object stats;
    public final boolean trackShow;
    public final Runnable tick = new RunnableDispatcher(this, 16);
    public Action showAction;
    public WeakReference<View> viewRef;
    public boolean shown;

    public AdRenderer(Object settings, Object stats, boolean trackShow) {
        this.settings = settings;
        this.stats = stats;
        this.trackShow = trackShow;
    }

    public void start(View view) {
        viewRef = new WeakReference<>(view);
        HandlerQueue.instance.addTask(tick);
    }

    public void stop() {
        HandlerQueue.instance.removeTask(tick);
        if (viewRef != null) {
            viewRef.clear();
        }
        viewRef = null;
    }

    public void refresh() {
        View view = viewRef != null ? viewRef.get() : null;
        if (view == null) {
            stop();
            return;
        }
        if (!shown && getVisiblePercentage(view) >= 50.0d) {
            shown = true;
            if (showAction != null) {
                showAction.onShown();
            }
            if (!trackShow) {
                stop();
            }
        }
    }

    /** The share of the view on screen, 0 to 100. */
    public static double getVisiblePercentage(View view) {
        Rect rect = new Rect();
        int area = view.getWidth() * view.getHeight();
        if (area <= 0 || !view.isShown() || !view.getGlobalVisibleRect(rect)) {
            return 0.0d;
        }
        return 100.0d * rect.width() * rect.height() / area;
    }
}
