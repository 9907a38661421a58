// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): a view whose hardware acceleration is checked before a video plays in it;
// only the members the app's files call.
package ads.banner;

import android.content.Context;
import android.view.View;

/**
 * A view whose hardware acceleration is checked before a video plays in it.
 */
public class AcceleratedView extends View {
    public AcceleratedView(Context context) {
        super(context);
    }
}
