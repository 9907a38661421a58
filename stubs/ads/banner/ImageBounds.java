// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): banner listener that can also close the ad it listens to;
// only the members the app's files call.
package ads.banner;

import android.content.Context;

/**
 * Banner listener that can also close the ad it listens to.
 */
public interface ImageBounds extends AdLoader2 {
    void close(Context context);
}
