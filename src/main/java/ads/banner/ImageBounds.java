package ads.banner;

import android.content.Context;

/**
 * Banner listener that can also close the ad it listens to.
 */
public interface ImageBounds extends AdLoader2 {
    void close(Context context);
}
