// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): base of a mediation engine that asks the section's networks in turn;
// only the members the app's files call.
package ads.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

import ads.common.AdViewHolder;
import ads.mediation.MediationAdapter;

/**
 * Base of a mediation engine: asks the section's networks one after another for an ad, each
 * within its timeout, until one fills; when none does, the engine reports an error.
 */
public abstract class MediationAdEngineBase {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    public final ViewUtils section;
    public final AdManager adManager;
    public final AdViewHolder adViewHolder;
    public MediationAdapter adapter;
    public BannerRequest currentRequest;
    public String customData;
    public WeakReference<Context> contextRef;
    public DelayedTask timeoutTask;
    public int nextNetwork;

    public MediationAdEngineBase(ViewUtils section, AdManager adManager, AdViewHolder adViewHolder) {
        this.section = section;
        this.adManager = adManager;
        this.adViewHolder = adViewHolder;
        this.customData = adManager.customData;
    }

    public Context getContext() {
        return contextRef == null ? null : contextRef.get();
    }

    public float getRefreshInterval() {
        return adManager.refreshInterval;
    }

    public String getAdUnitId() {
        return adManager.adUnitId;
    }

    public void requestAd(Context context) {
        contextRef = new WeakReference<>(context);
        nextNetwork = 0;
        loadNextNetwork();
    }

    public void loadNextNetwork() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (nextNetwork >= section.networks.size()) {
            notifyError();
            return;
        }
        BannerRequest request = section.networks.get(nextNetwork++);
        currentRequest = request;
        adapter = createAdapter();
        timeoutTask = new DelayedTask(this, request);
        handler.postDelayed(timeoutTask, request.timeoutMs);
        loadAdapterAd(adapter, request, context);
    }

    /**
     * A result for any but the current network is stale and ignored. A failure (or an adapter of
     * the wrong kind) drops the adapter and asks the next network.
     */
    public void onAdapterResult(BannerRequest request, boolean success) {
        if (request != currentRequest) {
            return;
        }
        handler.removeCallbacks(timeoutTask);
        if (success && isAdapterOfType(adapter)) {
            return;
        }
        currentRequest = null;
        if (adapter != null) {
            adapter.destroy();
            adapter = null;
        }
        loadNextNetwork();
    }

    public abstract void notifyError();

    public abstract MediationAdapter createAdapter();

    public abstract void loadAdapterAd(MediationAdapter adapter, BannerRequest request, Context context);

    public abstract boolean isAdapterOfType(MediationAdapter adapter);
}
