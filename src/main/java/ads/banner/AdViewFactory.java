package ads.banner;

import android.content.Context;

/**
 * Makes the views of a video ad for one context.
 */
public class AdViewFactory {
    public final Context context;

    public AdViewFactory(Context context) {
        this.context = context;
    }
}
