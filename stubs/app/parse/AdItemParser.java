// Stand-in for the myTarget SDK's card-entry parser (mytarget-sdk, not served), used by the copied
// BannerResponseParser: reads one entry's fields as the section parser does.
package app.parse;

import android.content.Context;

import org.json.JSONObject;

import ads.banner.AdContext2;
import ads.banner.AdEngineHelper;
import ads.banner.AdSlot;
import ads.banner.BannerParams;
import ads.banner.BannerSectionParser;

public class AdItemParser {
    public final BannerSectionParser sectionParser;

    public AdItemParser(int kind, Context context, AdContext2 adContext, BannerParams params) {
        this.sectionParser = new BannerSectionParser(kind, context, adContext, params);
    }

    public void parse(JSONObject json, AdSlot entry, AdEngineHelper helper) {
        sectionParser.parseInfo(json, entry);
    }
}
