// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): how one ad request is parsed and finished;
// only the members the app's files call.
package ads.banner;

import android.content.Context;

import ads.common.AdViewHolder;
import launcher.CoroutineLauncher;

/**
 * How one request is parsed and finished: its context, parser config and slot (the
 * task's factory as its own type).
 */
public class AdRequestParams {
    public AdContext2 adContext;
    public AdConfig config;
    public AdViewHolder settings;

    /** Follows no further requests here: the section is kept as parsed. */
    public AdSection processChain(String url, AdSection section, CoroutineLauncher parser, AdHttpClient client,
            LoadMetrics metrics, AdEngineHelper helper, Context context) {
        return section;
    }

    /** A section without banners counts as no ad. */
    public AdSection postProcess(AdSection section, AdEngineHelper helper, Context context) {
        if (section == null || section.getCount() <= 0) {
            helper.setResult(AdError2.NO_BANNER);
            return null;
        }
        return section;
    }
}
