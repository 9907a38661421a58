// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): reads one banner object of a response (kind 1 slot banners, 2 standard banners);
// only the members the app's files call.
package ads.banner;

import android.content.Context;

import org.json.JSONObject;

import app.core.MyTargetLog;

/**
 * Reads one banner object of a response (kind 1 slot banners, 2 standard banners): its id, type,
 * urls and stats.
 */
public class BannerSectionParser {
    public final int kind;
    public final Context context;
    public final AdContext2 adContext;
    public final BannerParams params;
    public final BannerSectionParser infoParser = this;
    public Object sectionInfo;

    public BannerSectionParser(int kind, Context context, AdContext2 adContext, BannerParams params) {
        this.kind = kind;
        this.context = context;
        this.adContext = adContext;
        this.params = params;
    }

    public void parseInfo(JSONObject json, AdSlot slot) {
        slot.id = json.optString("id", slot.id);
        slot.type = json.optString("type", slot.type);
        slot.url = json.optString("trackingLink", json.optString("url", slot.url));
        slot.ctaUrl = json.optString("ctaLink", slot.ctaUrl);
        slot.deeplink = json.optString("deeplink", slot.deeplink);
        slot.cta = json.optString("ctaText", slot.cta);
        if (params != null) {
            slot.stats.merge(params.json, 0.0f);
        }
    }

    /** A banner of the section, or null (and NO_BANNER) when it has no id. */
    public AdSlot parse(JSONObject json, String mraidJs, AdEngineHelper helper) {
        AdResponse2 banner = new AdResponse2();
        parseInfo(json, banner);
        banner.source = json.optString("source", null);
        if (banner.id == null) {
            helper.setResult(AdError2.NO_BANNER);
            return null;
        }
        return banner;
    }

    public void reportError(String kind, String message, String tag) {
        MyTargetLog.logDebug(null, "BannerSectionParser: " + kind + " - " + message + (tag != null ? " (" + tag + ")" : ""));
    }
}
