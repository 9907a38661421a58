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
