/*
 * Runnable whose job is chosen by the constructor that built it. Mode 0 handles a mediation
 * network timeout: it logs, sends the network's timeout stats if the engine still has a context,
 * and reports the request to the engine as failed. Mode 1 watches a presenter through a weak
 * reference and re-posts itself every 7 seconds. Once the presenter has been garbage collected, it
 * finishes the Open Measurement session.
 */
package ads.banner;

import android.content.Context;

import com.iab.omid.library.corpmailru.adsession.AdSession;

import java.lang.ref.WeakReference;

import app.core.MyTargetLog;

public final class DelayedTask implements Runnable {
    public final Object target;
    public final int mode;
    public final Object markup;

    public DelayedTask(MediationAdEngineBase engine, BannerRequest request) {
        this.mode = 0;
        this.target = engine;
        this.markup = request;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        MediationAdEngineBase engine;
        Object markup;
        BannerRequest target;
        Context context;
        switch (mode) {
            case 0:
                engine = (MediationAdEngineBase)this.target;
                markup = this.markup;
                target = (BannerRequest)markup;
                MyTargetLog.logDebug(null, "MediationEngine: Timeout for " + target.networkName + " ad network");
                context = engine.getContext();
                if (context != null) AdChoicesAnalytics.send(context, target.config.getList("networkTimeout"));
                engine.onAdapterResult(target, false);
                break;
            // Every mode other than 0 takes this branch.
            default:
                markup = this.markup;
                WeakReference weakRef = (WeakReference) markup;
                Object impl = weakRef.get();
                if (impl == null) {
                    MyTargetLog.logDebug(null, "OmTracker: AdSession finished by cleaning references");
                    AdSession session = (AdSession)this.target;
                    session.finish();
                } else {
                    // The task re-posts itself with the same mode, so the check repeats every 7000
                    // ms until the reference is cleared.
                    AdPresenter2.handler.postDelayed(this, 7000L);
                }
        }
    }

    public DelayedTask(AdPresenter2 impl, AdSession session) {
        this.mode = 1;
        // Holding the presenter weakly keeps this repeating task from blocking its collection.
        this.markup = new WeakReference<>(impl);
        this.target = session;
    }
}
