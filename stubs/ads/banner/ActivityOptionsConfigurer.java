// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): the share-identity option of a Custom Tab from API 34;
// only the members the app's files call.
package ads.banner;

import android.app.ActivityOptions;

/**
 * From API 34 the browser may learn which app opened the tab (Custom Tabs share-identity).
 */
public final class ActivityOptionsConfigurer {
    @android.annotation.TargetApi(34)
    public static void configure(ActivityOptions options) {
        options.setShareIdentityEnabled(true);
    }
}
