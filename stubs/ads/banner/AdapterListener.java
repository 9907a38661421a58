// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): reports a network adapter's load result for one network entry to its mediation engine;
// only the members the app's files call.
package ads.banner;

import app.core.MyTargetLog;

/**
 * Reports a network adapter's load result for one network entry to its mediation engine.
 */
public class AdapterListener {
    public final int kind;
    public final MediationAdEngineBase engine;
    public final BannerRequest response;

    public AdapterListener(int kind, MediationAdEngineBase engine, BannerRequest response) {
        this.kind = kind;
        this.engine = engine;
        this.response = response;
    }

    public void onNoAd(String reason) {
        MyTargetLog.logDebug("MediationEngine", "no ad from " + response.networkName + ": " + reason);
        engine.onAdapterResult(response, false);
    }
}
