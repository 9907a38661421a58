// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): image view that keeps the aspect of the expected image (placeholder size) before it loads;
// only the members the app's files call.
package ads.banner;

import android.content.Context;
import android.widget.ImageView;

/**
 * Image view that keeps the aspect of the expected image (placeholder size) before it loads.
 */
public class SmartImageView extends ImageView {
    public int placeholderWidth;
    public int placeholderHeight;

    public SmartImageView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getDrawable() == null && placeholderWidth > 0 && placeholderHeight > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            setMeasuredDimension(width, width * placeholderHeight / placeholderWidth);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
