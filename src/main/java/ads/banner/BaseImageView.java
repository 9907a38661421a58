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
