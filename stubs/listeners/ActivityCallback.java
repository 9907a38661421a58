// Stand-in for a myTarget SDK internal (mytarget-sdk, not served) used by the copied in-app
// browser and native ad code (ads/banner/BrowserAdHandler): closes the browser's activity
// (kind 5).
package listeners;

import android.app.Activity;

public class ActivityCallback {
    public final Activity activity;
    public final int kind;

    public ActivityCallback(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public void onClose() {
        activity.finish();
    }
}
