package ads.banner;

import android.view.View;

/**
 * Told of a native ad's clicks and of its visibility.
 */
public interface NavDestination {
    void onNativeAdClick(View view, int action);

    void onVisibilityChanged(boolean visible);
}
