// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): the view of a fullscreen promo banner with its menu and listener;
// only the members the app's files call.
package ads.banner;

import android.content.Context;
import android.view.View;

/**
 * The view of a fullscreen promo banner: the promo presenter, its ad-choices menu and the listener
 * its clicks and close go to.
 */
public class PromoHolder implements BannerView2 {
    public final BannerSlot session;
    public final AdSlot slot;
    public final AdLoader2 eventSink;
    public final Object presenter;
    public AdChoicesMenuController menu;
    public AdRenderer watcher;

    public PromoHolder(BannerSlot session, AdBanner banner, MultiModeHelper listener, Context context) {
        this.session = session;
        this.slot = banner;
        this.eventSink = listener;
        AdPromoPresenter promoPresenter = new AdPromoPresenter(context);
        this.presenter = promoPresenter;
        if (banner.menuState != null) {
            this.menu = new AdChoicesMenuController(banner.menuState);
        }
        promoPresenter.getView().setOnClickListener(v -> listener.performClick(1));
        promoPresenter.closeButton.setOnClickListener(v -> listener.onBannerClosed(slot, v.getContext()));
    }

    @Override
    public View getContentView() {
        return ((AdPromoPresenter) presenter).getView();
    }

    @Override
    public View getCloseButton() {
        return ((AdPromoPresenter) presenter).closeButton;
    }

    @Override
    public void show() {
        ((AdPromoPresenter) presenter).showCloseButton();
    }

    @Override
    public void pause() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void destroy() {
        if (watcher != null) {
            watcher.stop();
        }
    }
}
