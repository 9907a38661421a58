/*
 * Drives one mediation adapter for an interstitial, rewarded or standard banner ad, with adType
 * choosing the branch in each switch. createAdapter builds the adapter kind that isAdapterOfType
 * accepts. loadAdapterAd turns a response into an AdRequest2 and starts the adapter's load with an
 * AdapterListener given this engine and the response. attach calls show on the adapter's
 * AdDisplay, notifyError reports a load failure, and destroy releases the adapter and clears the
 * inherited adapter field. The container holds a MediationListener or a BannerContainer depending
 * on the constructor, and each branch casts it to the type it expects.
 */
package ads.banner;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

import ads.api.AdDisplay;
import ads.api.AdRequestInfo;
import ads.api.BannerContainer;
import ads.common.AdViewHolder;
import ads.mediation.BannerAdapter;
import ads.mediation.InterstitialAdapter;
import ads.mediation.MediationAdapter;
import ads.mediation.RewardedAdapter;
import ads.request.AdRequest2;
import app.core.MyTargetLog;
import app.export.FileCache;

public final class MediationAdEngine extends MediationAdEngineBase implements MediationEngineListener, AdEngine {
    /**
     * Holds the AdShowCallback passed to setOptions; it stays null until then, and only the banner
     * branch of notifyError reads it.
     */
    public Object callback;
    // 0 = interstitial, 1 = rewarded, anything else = standard banner
    public final int adType;
    /**
     * This is a MediationListener or a BannerContainer; branches cast it without checking, so a
     * container that does not match the branch fails with ClassCastException.
     */
    public final Object container;

    /**
     * adType is taken as given: 0 selects interstitial behaviour, 1 selects rewarded, and any
     * other value falls to the banner branches.
     */
    public MediationAdEngine(ViewUtils viewUtils, AdManager adManager, AdViewHolder adViewHolder, MediationListener mediationListener, int adType) {
        super(viewUtils, adManager, adViewHolder);
        this.adType = adType;
        this.container = mediationListener;
    }

    /**
     * The request info is ignored and not stored.
     */
    @Override
    public final void setAdRequest(AdRequestInfo adRequestInfo) {
    }

    /**
     * Fixes adType at 2, which every switch handles in its default branch.
     */
    public MediationAdEngine(BannerContainer bannerContainer, ViewUtils viewUtils, AdManager adManager, AdViewHolder adViewHolder) {
        super(viewUtils, adManager, adViewHolder);
        this.adType = 2;
        this.container = bannerContainer;
    }

    /**
     * The lifecycle calls pause, start, stop and load do nothing in this engine.
     */
    @Override
    public final void pause() {
    }

    @Override
    public final void start() {
    }

    @Override
    public final void stop() {
    }

    @Override
    public final void load() {
    }

    /**
     * Requests a new ad with the container's context; the cast requires the engine to have been
     * built with a BannerContainer.
     */
    @Override
    public final void refresh() {
        requestAd(((BannerContainer) this.container).getContext());
    }

    @Override
    public final void setOptions(AdShowCallback adShowCallback) {
        this.callback = adShowCallback;
    }

    @Override
    public final void destroy() {
        // Each branch returns early with a logged error when no adapter is set, leaving state
        // untouched, so a second destroy only logs.
        switch (this.adType) {
            case 0:
                if (this.adapter == null) {
                    MyTargetLog.logError(null, "MediationInterstitialAdEngine: Error - can't destroy ad, adapter is not set");
                    return;
                }
                try {
                    ((InterstitialAdapter) this.adapter).destroy();
                } catch (Throwable t) {
                    MyTargetLog.logError(null, "MediationInterstitialAdEngine: Error - " + t);
                }
                // The adapter is cleared even when its destroy threw, since the error is only
                // logged.
                this.adapter = null;
                return;
            case 1:
                if (this.adapter == null) {
                    MyTargetLog.logError(null, "MediationRewardedAdEngine: Error - can't destroy ad, adapter is not set");
                    return;
                }
                try {
                    ((RewardedAdapter) this.adapter).destroy();
                } catch (Throwable t) {
                    MyTargetLog.logError(null, "MediationRewardedAdEngine: Error - " + t);
                }
                this.adapter = null;
                return;
            default:
                if (this.adapter == null) {
                    MyTargetLog.logError(null, "MediationStandardAdEngine: Error - can't destroy ad, adapter is not set");
                    return;
                }
                ((BannerContainer) this.container).removeAllViews();
                // Banner views are removed from the container before the adapter is destroyed.
                try {
                    ((BannerAdapter) this.adapter).destroy();
                } catch (Throwable t) {
                    MyTargetLog.logError(null, "MediationStandardAdEngine: Error - " + t);
                }
                this.adapter = null;
                return;
        }
    }

    @Override
    public final void attach(Context context) {
        // Only type 0 has its own branch; every other type takes the rewarded branch and casts the
        // adapter to RewardedAdapter.
        switch (this.adType) {
            case 0:
                if (this.adapter == null) {
                    ((MediationListener) this.container).onShowFailed();
                    MyTargetLog.logError(null, "MediationInterstitialAdEngine: Error - can't show ad, adapter is not set");
                    return;
                }
                try {
                    AdDisplay adDisplay = ((InterstitialAdapter) this.adapter).adDisplay;
                    // A null AdDisplay returns silently without calling onShowFailed, unlike a
                    // missing adapter or a thrown error.
                    if (adDisplay == null) {
                        return;
                    }
                    adDisplay.show();
                    return;
                } catch (Throwable t) {
                    ((MediationListener) this.container).onShowFailed();
                    MyTargetLog.logError(null, "MediationInterstitialAdEngine: Error - " + t);
                    return;
                }
            default:
                if (this.adapter == null) {
                    ((MediationListener) this.container).onShowFailed();
                    MyTargetLog.logError(null, "MediationRewardedAdEngine: Error - can't show ad, adapter is not set");
                    return;
                }
                try {
                    AdDisplay adDisplay = ((RewardedAdapter) this.adapter).adDisplay;
                    if (adDisplay == null) {
                        return;
                    }
                    adDisplay.show();
                    return;
                } catch (Throwable t) {
                    ((MediationListener) this.container).onShowFailed();
                    MyTargetLog.logError(null, "MediationRewardedAdEngine: Error - " + t);
                    return;
                }
        }
    }

    @Override
    public final void notifyError() {
        // Failures are reported as AdError2.LOAD_FAILED; the banner branch does nothing when
        // setOptions has supplied no callback.
        switch (this.adType) {
            case 0:
                ((MediationListener) this.container).onLoadFailed(AdError2.LOAD_FAILED);
                return;
            case 1:
                ((MediationListener) this.container).onLoadFailed(AdError2.LOAD_FAILED);
                return;
            default:
                AdShowCallback adShowCallback = (AdShowCallback) this.callback;
                if (adShowCallback != null) {
                    adShowCallback.onLoadFailed(AdError2.LOAD_FAILED);
                    return;
                }
                return;
        }
    }

    @Override
    public final MediationAdapter createAdapter() {
        // Returns the same adapter kind that isAdapterOfType checks for the same adType.
        switch (this.adType) {
            case 0:
                return new InterstitialAdapter();
            case 1:
                return new RewardedAdapter();
            default:
                return new BannerAdapter();
        }
    }

    @Override
    public final void loadAdapterAd(MediationAdapter mediationAdapter, BannerRequest adResponse, Context context) {
        HashMap extras;
        AdManager adManager;
        // Each branch builds the same request: a copy of the response extras, width and height in
        // dp from the manager settings, and a new FileCache(0). Entries added to the copy stay out
        // of the response map, and a null extras map would make the HashMap constructor throw.
        String placementId = adResponse.placementId;
        extras = adResponse.extras;
        int type = this.adType;
        adManager = this.adManager;
        switch (type) {
            case 0: {
                InterstitialAdapter interstitialAdapter = (InterstitialAdapter) mediationAdapter;
                HashMap requestExtras = new HashMap(extras);
                int widthDp = adManager.settings.getWidthDp();
                int heightDp = adManager.settings.getHeightDp();
                FileCache fileCache = new FileCache(0);
                // Non-empty custom data is pushed into the manager before the request is built;
                // null or empty data leaves the manager as it was.
                if (!TextUtils.isEmpty(customData)) {
                    adManager.setCustomData(customData);
                }
                AdRequest2 adRequest = new AdRequest2(adResponse.format, placementId, requestExtras, widthDp, heightDp, fileCache);
                if (interstitialAdapter instanceof InterstitialAdapter) {
                    // Response extras are assigned only when they are InterstitialAdExtras; any
                    // other type leaves the adapter's extras untouched.
                    AdExtras adExtras = adResponse.result;
                    if (adExtras instanceof InterstitialAdExtras) {
                        interstitialAdapter.extras = (InterstitialAdExtras) adExtras;
                    }
                }
                try {
                    // A throw from load is only logged and reaches neither notifyError nor any
                    // listener.
                    interstitialAdapter.load(adRequest, new AdapterListener(5, this, adResponse), context);
                } catch (Throwable t) {
                    MyTargetLog.logError(null, "MediationInterstitialAdEngine: Error - " + t);
                }
                return;
            }
            case 1: {
                RewardedAdapter rewardedAdapter = (RewardedAdapter) mediationAdapter;
                HashMap requestExtras = new HashMap(extras);
                int widthDp = adManager.settings.getWidthDp();
                int heightDp = adManager.settings.getHeightDp();
                FileCache fileCache = new FileCache(0);
                if (!TextUtils.isEmpty(customData)) {
                    adManager.setCustomData(customData);
                }
                AdRequest2 adRequest = new AdRequest2(adResponse.format, placementId, requestExtras, widthDp, heightDp, fileCache);
                if (rewardedAdapter instanceof RewardedAdapter) {
                    AdExtras adExtras = adResponse.result;
                    // Rewarded adapters take the same InterstitialAdExtras type as interstitials.
                    if (adExtras instanceof InterstitialAdExtras) {
                        rewardedAdapter.extras = (InterstitialAdExtras) adExtras;
                    }
                }
                try {
                    rewardedAdapter.load(adRequest, new AdapterListener(11, this, adResponse), context);
                } catch (Throwable t) {
                    MyTargetLog.logError(null, "MediationRewardedAdEngine: Error - " + t);
                }
                return;
            }
            default: {
                BannerAdapter bannerAdapter = (BannerAdapter) mediationAdapter;
                HashMap requestExtras = new HashMap(extras);
                int widthDp = adManager.settings.getWidthDp();
                int heightDp = adManager.settings.getHeightDp();
                FileCache fileCache = new FileCache(0);
                if (!TextUtils.isEmpty(customData)) {
                    adManager.setCustomData(customData);
                }
                AdRequest2 adRequest = new AdRequest2(adResponse.format, placementId, requestExtras, widthDp, heightDp, fileCache);
                if (bannerAdapter instanceof BannerAdapter) {
                    AdExtras adExtras = adResponse.result;
                    // Banner adapters accept only BannerAdExtras from the response.
                    if (adExtras instanceof BannerAdExtras) {
                        bannerAdapter.extras = (BannerAdExtras) adExtras;
                    }
                }
                try {
                    // Banners also pass the container's size, so the container must be a
                    // BannerContainer here.
                    bannerAdapter.load(adRequest, ((BannerContainer) this.container).getSize(), new AdapterListener(0, this, adResponse), context);
                    return;
                } catch (Throwable t) {
                    MyTargetLog.logError(null, "MediationStandardAdEngine: Error - " + t);
                    return;
                }
            }
        }
    }

    @Override // ads.banner.MediationAdEngineBase
    public final boolean isAdapterOfType(MediationAdapter mediationAdapter) {
        // The checks use instanceof, so a null adapter gives false for every type.
        switch (this.adType) {
            case 0:
                return mediationAdapter instanceof InterstitialAdapter;
            case 1:
                return mediationAdapter instanceof RewardedAdapter;
            default:
                return mediationAdapter instanceof BannerAdapter;
        }
    }
}
