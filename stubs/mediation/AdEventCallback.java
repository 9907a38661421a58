// Stand-in for a myTarget SDK internal (mytarget-sdk, not served) that the copied ad response
// parsers (ads/banner) extend or call.
package mediation;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import ads.banner.AdContext2;
import ads.banner.AdEngineHelper;
import ads.banner.AdError2;
import ads.banner.BannerParams;
import ads.banner.BannerRequest;
import ads.banner.ViewUtils;

/**
 * Reads a response's "mediation" object into the networks to ask, in order (the myTarget SDK's
 * mediation section parser, copied): each {name, placementId, format} becomes a BannerRequest.
 */
public class AdEventCallback {
    public final Object parser;
    public final BannerParams params;
    public final AdContext2 adContext;
    public final Context context;

    public AdEventCallback(Object parser, BannerParams params, AdContext2 adContext, Context context) {
        this.parser = parser;
        this.params = params;
        this.adContext = adContext;
        this.context = context;
    }

    public ViewUtils resolveMediation(JSONObject mediation, AdEngineHelper helper) {
        JSONArray networks = mediation.optJSONArray("networks");
        ViewUtils section = new ViewUtils();
        if (networks != null) {
            for (int i = 0; i < networks.length(); i++) {
                JSONObject network = networks.optJSONObject(i);
                if (network == null) {
                    continue;
                }
                String name = network.optString("name", null);
                if (name == null) {
                    continue;
                }
                BannerRequest request = new BannerRequest(name, network.optString("format", null), network.optString("slotId", null));
                request.placementId = network.optString("placementId", null);
                section.networks.add(request);
            }
        }
        if (section.networks.isEmpty()) {
            helper.setResult(AdError2.NO_MEDIATION);
            return null;
        }
        return section;
    }
}
