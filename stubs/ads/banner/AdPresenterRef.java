// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): a refreshing banner's presenter; release takes its view off the screen;
// only the members the app's files call.
package ads.banner;

import android.view.View;
import android.view.ViewGroup;

/**
 * A refreshing banner's presenter; release takes its view off the screen.
 */
public class AdPresenterRef {
    public ads.api.BannerContainer view;

    public void release() {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
    }

    // The load/refresh state of the banner (AdEngineHelper's notifyLoad/onLoadFailed).
    public boolean loadPending = true;
    public final Counter state = new Counter();
    public boolean refreshEnabled;
    public int refreshDelay;
    public final RefreshTask refreshTask = new RefreshTask(this);
    public Runnable reloader;
    public int failedReloads;

    public void scheduleRefresh() {
        if (view != null && refreshEnabled && refreshDelay > 0) {
            view.removeCallbacks(refreshTask);
            view.postDelayed(refreshTask, refreshDelay);
        }
    }

    public void onReloadFailed() {
        failedReloads++;
    }
}
