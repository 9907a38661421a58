package ads.banner;

import android.content.Context;

/**
 * A mediation engine that can show the ad it loaded.
 */
public interface MediationEngineListener {
    void attach(Context context);
}
