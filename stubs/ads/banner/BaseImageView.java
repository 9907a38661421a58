// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): base of the SDK's image views;
// only the members the app's files call.
package ads.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Base of the SDK's image views.
 */
public class BaseImageView extends ImageView {
    public BaseImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
