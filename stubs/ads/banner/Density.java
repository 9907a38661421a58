// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): the screen density and its scale factor;
// only the members the app's files call.
package ads.banner;

import android.content.res.Resources;

/**
 * The screen density: scale is the dpi (160 = mdpi), value the scale factor.
 */
public final class Density {
    public static final float scale = Resources.getSystem().getDisplayMetrics().densityDpi;
    public static final float value = Resources.getSystem().getDisplayMetrics().density;
}
