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
