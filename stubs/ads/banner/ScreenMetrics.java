// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): the screen density in dpi;
// only the members the app's files call.
package ads.banner;

import android.content.res.Resources;

/**
 * The screen density in dpi.
 */
public final class ScreenMetrics {
    public static final int densityDpi = Resources.getSystem().getDisplayMetrics().densityDpi;
}
