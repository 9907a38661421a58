/*
 * Builds an AdSection from one JSON ad entry, banner parameters, contexts and an engine helper.
 */
package ads.banner;

import android.content.Context;

import org.json.JSONObject;

public interface AdFactory {
   AdSection create(JSONObject ad, BannerParams banner, AdContext2 context, AdEngineHelper helper, Context ctx);
}
