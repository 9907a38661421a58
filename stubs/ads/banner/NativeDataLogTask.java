// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): notes that a mediated network delivered a native ad;
// only the members the app's files call.
package ads.banner;

import android.content.Context;

import app.core.MyTargetLog;

/**
 * Notes that a mediated network delivered a native ad (its own task, not
 * DispatchTask 18).
 */
public final class NativeDataLogTask implements Runnable {
    public final String networkName;
    public final Object adData;
    public final Context context;

    public NativeDataLogTask(String networkName, Object adData, Context context) {
        this.networkName = networkName;
        this.adData = adData;
        this.context = context;
    }

    @Override
    public void run() {
        MyTargetLog.logDebug(null, "MediationNativeAdEngine: ad data from " + networkName + " - " + adData);
    }
}
