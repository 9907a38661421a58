package ads.banner;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * Base of a mediation engine: asks one network adapter after another for an ad.
 */
public abstract class MediationAdEngineBase {
    public WeakReference<Context> contextRef;

    public Context getContext() {
        return contextRef == null ? null : contextRef.get();
    }

    /**
     * Called with the network's outcome; on failure the next network is asked.
     */
    public abstract void finishRequest(BannerRequest request, boolean success);
}
