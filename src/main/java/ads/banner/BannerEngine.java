/*
 * Drives a full-screen banner inside a host activity. On activity creation it builds a presenter
 * and either a slot-based promo view or a video controller, and adds that view to the container.
 * It then maps the host's resume, pause, stop and destroy calls onto the view, an optional
 * end-card renderer and a viewability tracker. The shown view is held only through a weak
 * reference, so each lifecycle method first resolves it with getActiveView and skips view work
 * when it is gone. destroyBanner tears down the view, then the end card, then the presenter.
 */
package ads.banner;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.my.target.common.MyTargetActivity;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import ads.config.ViewabilitySettings;
import ads.params.ControllerParams;

public final class BannerEngine extends AdActivityHost {

    public AdBanner banner;
    public AdRenderer endCard;
    public AdPresenter2 webEngine;

    public final BannerViewabilityTracker viewTracker;

    /**
     * Weak, so the engine alone does not keep the view alive; null before showBanner and after
     * destroyBanner.
     */
    public WeakReference viewRef;
    public final ArrayList clickUrls;
    /**
     * Passed on to the slot or the controller params each time showBanner builds a view.
     */
    public final boolean autoPlay;

    public BannerEngine(AdBanner banner, BannerSlotAd adsCache, boolean autoPlay, AdHostCallbacks callback) {
        super(callback);
        this.banner = banner;
        this.autoPlay = autoPlay;
        ViewabilitySettings settings = banner.settings;
        this.viewTracker = BannerViewabilityTracker.create(settings.list);
        this.clickUrls = new ArrayList();
        // Passing the URLs through a HashSet drops duplicates; the resulting list order is the
        // set's iteration order.
        this.clickUrls.addAll(new HashSet((Set) settings.urls));
    }

    @Override
    public final void stopPlayback() {
        BannerView2 adView = getActiveView();
        if (adView != null) {
            adView.stop();
        }
    }

    @Override
    public final void onActivityCreate(MyTargetActivity activity, Intent intent, FrameLayout container) {
        super.onActivityCreate(activity, intent, container);
        // The container supplied by the activity becomes the parent of the banner's content view.
        this.showBanner(this.banner, container);
    }

    @Override
    public final void resumePlayback() {
        // Set before the null check, so the playing flag is true even when the view has already
        // been collected.
        this.playing = true;
        BannerView2 adView = getActiveView();
        if (adView == null) {
            return;
        }
        adView.show();
        AdRenderer adVideoEndCard = this.endCard;
        if (adVideoEndCard != null) {
            // The end card starts on the same content view the banner shows.
            adVideoEndCard.start(adView.getContentView());
        }
        View adViewContent = adView.getContentView();
        BannerViewabilityTracker viewabilityTracker = this.viewTracker;
        // The tracker is pointed at the current content view before it starts; pausePlayback
        // detaches it again by setting null.
        viewabilityTracker.setView(adViewContent);
        viewabilityTracker.start();
    }

    @Override
    public final void destroyBanner() {
        this.started = false;
        this.activity = null;
        this.callbacks.release();
        this.container = null;

        // The content view is first removed from whatever ViewGroup holds it, then the banner view
        // is destroyed; the reference is cleared even when the view was already collected.
        Reference viewRef = this.viewRef;
        if (viewRef != null) {
            BannerView2 adView = (BannerView2) viewRef.get();
            if (adView != null) {
                View contentView = adView.getContentView();
                ViewParent parent = contentView.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(contentView);
                }
                adView.destroy();
            }
            this.viewRef.clear();
            this.viewRef = null;
        }

        AdRenderer adVideoEndCard = this.endCard;
        if (adVideoEndCard != null) {
            adVideoEndCard.stop();
            this.endCard = null;
        }

        // Released here; showBanner also releases any earlier presenter before creating the next
        // one.
        AdPresenter2 presenter = this.webEngine;
        if (presenter != null) {
            presenter.release();
        }
    }

    @Override
    public final void pausePlayback() {
        this.playing = false;
        BannerView2 adView = getActiveView();
        if (adView != null) {
            adView.pause();
        }
        AdRenderer adVideoEndCard = this.endCard;
        if (adVideoEndCard != null) {
            adVideoEndCard.stop();
        }
        BannerViewabilityTracker viewabilityTracker = this.viewTracker;
        // Detaching the view is the tracker's only pause step; resumePlayback attaches the view
        // again and restarts it.
        viewabilityTracker.setView(null);
    }

    @Override
    public final boolean isBackAllowed() {
        return this.banner.backAllowed;
    }

    public final void showBanner(AdBanner banner, ViewGroup viewGroup) {
        // Releasing the previous presenter keeps only one live presenter across repeated
        // showBanner calls.
        AdPresenter2 webEngine = this.webEngine;
        if (webEngine != null) {
            webEngine.release();
        }
        VideoConfig videoConfig = banner.videoConfig;
        // The presenter mode argument depends only on whether the banner carries a video config.
        AdPresenter2 adPresenter = AdPresenter2.create(banner, videoConfig != null ? 3 : 2, videoConfig,
                viewGroup.getContext());
        this.webEngine = adPresenter;

        int mode = banner.mode;
        boolean autoPlay = this.autoPlay;
        BannerView2 adView;
        // Any mode other than 2 gets a slot-based PromoHolder; mode 2 builds an AdViewController
        // from ControllerParams.
        if (mode != 2) {
            Context context = viewGroup.getContext();

            BannerSlot slot = new BannerSlot(adPresenter, context, 0);
            switch (0) {
                case 0:
                    slot.active = autoPlay;
                    break;
                default:
                    slot.active = autoPlay;
                    break;
            }

            MultiModeHelper helper = new MultiModeHelper(this, 2);
            adView = new PromoHolder(slot, banner, helper, viewGroup.getContext());
        } else {
            Context context = viewGroup.getContext();

            ControllerParams params = new ControllerParams();
            params.autoPlay = true;
            params.payload = banner.payload;
            params.presenter = adPresenter;
            params.context = context;
            params.viewFactory = new AdViewFactory(context);
            params.autoPlay = autoPlay;
            MultiModeHelper helper = new MultiModeHelper(this, 2);
            AdViewController adController = new AdViewController(params, banner, helper);
            adView = adController;
            PresenterLink link = adController.link;
            // When the controller has a link, the linked banner's autoStart flag chooses between
            // starting the video at once and showing a paused, zero-progress, not-loading state
            // with the timer hidden.
            if (link != null) {
                boolean autoStart = link.banner.autoStart;
                AdViewController linkedController = (AdViewController) link.controller;
                if (autoStart) {
                    linkedController.startVideo();
                    link.startPlayback();
                } else {
                    AdLayoutBase view = linkedController.adLayout;
                    view.setPausedState(true);
                    view.setProgress(0, null);
                    view.setLoading(false);
                    linkedController.timerView.setVisible(false);
                }
            }
        }

        // Stored weakly; the container's child list is what keeps the view alive once it is added.
        this.viewRef = new WeakReference(adView);
        // -1 is MATCH_PARENT on both axes, so the banner view fills the container.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        viewGroup.addView(adView.getContentView(), params);
        // Recorded last, so isBackAllowed and later calls read the banner now shown.
        this.banner = banner;
    }

    /**
     * Returns null when nothing was shown, after destroyBanner, or once the view has been garbage
     * collected.
     */
    public final BannerView2 getActiveView() {
        Reference viewRef = this.viewRef;
        if (viewRef != null) {
            return (BannerView2) viewRef.get();
        }
        return null;
    }

    // Playback control of the shown view, and the reward state MultiModeHelper's listener uses.
    public final Playback playback = new Playback() {
        // Pauses the view rather than calling its stop, so resume can show it again.
        @Override
        public void stop() {
            BannerView2 adView = getActiveView();
            if (adView != null) {
                adView.pause();
            }
        }

        @Override
        public void resume() {
            BannerView2 adView = getActiveView();
            if (adView != null) {
                adView.show();
            }
        }
    };
    public boolean rewardGranted;
    public events.RewardListener rewardCallback;
}
