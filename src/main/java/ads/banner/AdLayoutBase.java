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
}
