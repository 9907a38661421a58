package ads.banner;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Base of the video interstitial layouts: an active layout shows its controls, update refreshes
 * them.
 */
public abstract class AdLayoutBase extends FrameLayout {
    public boolean active;

    public AdLayoutBase(Context context) {
        super(context);
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void update() {
        requestLayout();
        invalidate();
    }

    // The video controls' state: paused, progress and loading.
    public boolean paused;
    public int progress;
    public boolean loading;

    public void setPausedState(boolean paused) {
        this.paused = paused;
        update();
    }

    public void setProgress(int progress, Object unused) {
        this.progress = progress;
        update();
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        update();
    }
}
