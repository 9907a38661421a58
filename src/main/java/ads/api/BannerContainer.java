package ads.api;

import android.content.Context;
import android.widget.FrameLayout;

import ads.banner.AdSize2;

/**
 * The view a standard banner is shown in, of a fixed size in dp.
 */
public class BannerContainer extends FrameLayout {
    public final AdSize2 size;

    public BannerContainer(Context context, AdSize2 size) {
        super(context);
        this.size = size;
    }

    public AdSize2 getSize() {
        return size;
    }

    // The listener told of this banner view's load, failure, show and click.
    public adformats.BannerAdListener listener;

    public adformats.BannerAdListener getListener() {
        return listener;
    }
}
