// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): the events of a fullscreen banner beside the AdLoader2 ones;
// only the members the app's files call.
package ads.banner;

import android.content.Context;

/**
 * The events of a fullscreen banner beside the AdLoader2 ones.
 */
public interface BannerEventListener extends AdLoader2 {
    void onShown(Context context);

    void onDismissed(Context context);

    void onLoadFailed(AppInfo appInfo);

    void onSlideProgress(float progress, float duration, Context context);

    void onAction(AdSlot slot, Context context, String trackerType);
}
