// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): reads an ad's open-measurement data onto its menu state;
// only the members the app's files call.
package ads.banner;

import android.content.Context;

import org.json.JSONObject;

/**
 * Reads an ad's "omdata" (open-measurement data) onto its menu state: the vendor url, when given,
 * becomes the state's url. Without an OM SDK nothing else of it is used.
 */
public class FileCache {
    public final AdContext2 adContext;
    public final String adUnitId;
    public final boolean logErrors;
    public final Context context;

    public FileCache(AdContext2 adContext, String adUnitId, boolean logErrors, Context context) {
        this.adContext = adContext;
        this.adUnitId = adUnitId;
        this.logErrors = logErrors;
        this.context = context;
    }

    public MenuState apply(MenuState state, JSONObject omData) {
        MenuState result = state != null ? state : new MenuState();
        String url = omData.optString("url", null);
        if (url != null) {
            result.url = url;
        }
        return result;
    }
}
