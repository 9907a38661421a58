package ads.banner;

import android.content.res.Resources;

/**
 * The screen density in dpi.
 */
public final class ScreenMetrics {
    public static final int densityDpi = Resources.getSystem().getDisplayMetrics().densityDpi;
}
