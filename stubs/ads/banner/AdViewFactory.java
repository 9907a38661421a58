// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): makes the views of a video ad for one context;
// only the members the app's files call.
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
