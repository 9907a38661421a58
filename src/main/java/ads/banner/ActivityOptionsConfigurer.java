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
