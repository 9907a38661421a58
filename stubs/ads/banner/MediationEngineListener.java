// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): a mediation engine that can show the ad it loaded;
// only the members the app's files call.
package ads.banner;

import android.content.Context;

/**
 * A mediation engine that can show the ad it loaded.
 */
public interface MediationEngineListener {
    void attach(Context context);
}
