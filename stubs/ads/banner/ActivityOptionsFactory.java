// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): the options a Custom Tab is started with;
// only the members the app's files call.
package ads.banner;

import android.app.ActivityOptions;

/**
 * The options a Custom Tab is started with.
 */
public final class ActivityOptionsFactory {
    public static ActivityOptions create() {
        return ActivityOptions.makeBasic();
    }
}
