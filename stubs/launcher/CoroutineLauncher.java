// Stand-in for a myTarget SDK internal (mytarget-sdk, not served) that the copied ad response
// parsers (ads/banner) extend or call.
package launcher;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;

import ads.banner.AdContext2;
import ads.banner.AdEngineHelper;
import ads.banner.AdError2;
import ads.banner.AdSection;
import ads.banner.BannerParams;
import ads.banner.LoadMetrics;
import ads.common.AdViewHolder;

/**
 * Base of the ad response parsers (AdResponseParser, BannerResponseParser): parseResponse turns a
 * reply into a section; extractRoot reads the JSON root, reporting INVALID_JSON when it is not one.
 */
public abstract class CoroutineLauncher {
    public abstract AdSection parseResponse(String response, BannerParams params, AdSection section, AdContext2 adContext,
            AdViewHolder holder, LoadMetrics metrics, ArrayList hosts, AdEngineHelper helper, Context context);

    public static JSONObject extractRoot(String response, AdViewHolder holder, LoadMetrics metrics, ArrayList hosts,
            AdEngineHelper helper) {
        try {
            return new JSONObject(response);
        } catch (Throwable t) {
            helper.setResult(AdError2.INVALID_JSON);
            return null;
        }
    }
}
