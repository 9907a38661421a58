// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): told of a native ad's clicks and of its visibility;
// only the members the app's files call.
package ads.banner;

import android.view.View;

/**
 * Told of a native ad's clicks and of its visibility.
 */
public interface NavDestination {
    void onNativeAdClick(View view, int action);

    void onVisibilityChanged(boolean visible);
}
