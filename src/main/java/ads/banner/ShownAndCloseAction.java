/*
 * An action whose onShown branches on kind to handle a shown event for one of three owner types.
 * Kind 0 logs the slot id and notifies the holder's tracker and helper. Kind 1 and every other
 * kind register the view with an ad session, add the close button as an obstruction when one
 * exists, then start the session. Owner and view are stored as Object and cast only when onShown
 * runs.
 */
package ads.banner;

import android.view.View;

import com.iab.omid.library.corpmailru.adsession.CreativeType;

import app.action.Action;
import app.log.ErrorLogger;

/**
 * Shown callback shared by several ad engines; the kind selects the engine.
 **/
public final class ShownAndCloseAction extends Action {
    public final int kind;
    public final Object owner;
    public final Object view;

    /**
     * kind 0 expects an AdHolder and an AdSlot, 1 an ActivityAdHost and a View, any other value a
     * BannerEngine and a View. A mismatch throws ClassCastException.
     */
    public ShownAndCloseAction(int idx, Object a2, Object obj) {
        this.kind = idx;
        this.owner = a2;
        this.view = obj;
    }

    @Override
    public final void onShown() {
        int idx = this.kind;
        Object view = this.view;
        Object owner = this.owner;
        switch (idx) {
            case 0:
                ErrorLogger.appendAndLog(new StringBuilder("StandardAdEngine: Ad shown, banner Id = "), ((AdSlot) view).id, null);

                AdHolder adHolder2 = (AdHolder) owner;
                // prepare runs before trackShown. A null tracker and a null helper are each
                // skipped on their own.
                if (adHolder2.tracker != null) {
                    adHolder2.tracker.prepare();
                    adHolder2.tracker.trackShown(adHolder2.info);
                }

                if (adHolder2.helper != null) {
                    adHolder2.helper.notifyShow();
                }
                return;
            case 1:
                ActivityAdHost activityInterstitialAdEngine = (ActivityAdHost) owner;
                // Without an adSession, nothing is registered or started.
                if (activityInterstitialAdEngine.adSession != null) {
                    activityInterstitialAdEngine.adSession.registerView((View) view);

                    if (activityInterstitialAdEngine.viewRef != null) {
                        View closeButtonOptional = ((AdPresenter) activityInterstitialAdEngine.viewRef.get()).view.getCloseButton();
                        if (closeButtonOptional != null) {
                            activityInterstitialAdEngine.adSession.addObstruction(new MultiModeHelper(closeButtonOptional, 0));
                        }
                    }

                    // Starts only after the view and any close button have been added.
                    activityInterstitialAdEngine.adSession.start();
                }
                return;
            default:
                BannerEngine admobRewardedEngine = (BannerEngine) owner;
                // A null webEngine or an HTML_DISPLAY creative skips registration and start
                // entirely.
                if (admobRewardedEngine.webEngine != null && admobRewardedEngine.webEngine.creativeType != CreativeType.HTML_DISPLAY) {
                    admobRewardedEngine.webEngine.registerView((View) view);

                    // If there is no active view, the engine still starts, just without an
                    // obstruction.
                    BannerView2 webBanner = admobRewardedEngine.getActiveView();
                    if (webBanner != null) {
                        View optionalCloseButton = webBanner.getCloseButton();
                        if (optionalCloseButton != null) {
                            admobRewardedEngine.webEngine.addObstruction(new MultiModeHelper(optionalCloseButton, 0));
                        }
                    }

                    admobRewardedEngine.webEngine.start();
                }
        }
    }
}
