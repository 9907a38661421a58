// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): the view a loaded banner is shown in;
// only the members the app's files call.
package ads.banner;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The view a loaded banner is shown in.
 */
public class AdContainerView extends FrameLayout {
    public AdContainerView(Context context) {
        super(context);
    }
}
