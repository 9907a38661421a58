// Stand-in for a myTarget SDK internal (mytarget-sdk, not served) used by the copied ad response
// parser: reads "serviceStatistics" entries and tracker arrays.
package stats;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import ads.banner.AdContext2;
import ads.banner.BannerParams;
import ads.banner.StatEvent;
import ads.banner.TrimDialogFragment;
import app.stat.StatHolder;

public class ServiceStatsParser {
    public final BannerParams params;
    public final AdContext2 adContext;
    public final Context context;

    public ServiceStatsParser(BannerParams params, AdContext2 adContext, Context context) {
        this.params = params;
        this.adContext = adContext;
        this.context = context;
    }

    /** One service stat: its "type" and "name"; null without a type. */
    public TrimDialogFragment parse(JSONObject json, float duration) {
        String type = json.optString("type", null);
        if (type == null) {
            return null;
        }
        return new TrimDialogFragment(type, json.optString("name", type));
    }

    /** The "statistics" array of the object: each {type, url} becomes a tracker. */
    public void addTrackers(StatHolder holder, JSONObject json, String id, float duration) {
        JSONArray statistics = json.optJSONArray("statistics");
        if (statistics == null) {
            return;
        }
        for (int i = 0; i < statistics.length(); i++) {
            JSONObject stat = statistics.optJSONObject(i);
            if (stat == null) {
                continue;
            }
            String type = stat.optString("type", null);
            String url = stat.optString("url", null);
            if (type != null && url != null) {
                holder.events.add(new StatEvent(type, url));
            }
        }
    }
}
