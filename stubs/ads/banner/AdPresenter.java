// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): shows a mediated ad on an AdContentView and reports its click and close;
// only the members the app's files call.
package ads.banner;

/**
 * Shows a mediated ad on an AdContentView: a click on the content reports a click, the close
 * button a close.
 */
public class AdPresenter {
    public interface ClickListener {
        void notifyClick();
    }

    public ClickListener clickListener;
    public final AdContentView view;
    public final AdLoader2 loader;
    /**
     * 0 before binding, 1 while binding, 2 once bound.
     */
    public int status;
    public MediationAdLists ad;

    public AdPresenter(AdContentView view, AdLoader2 loader) {
        this.view = view;
        this.loader = loader;
    }

    public void bind(MediationAdLists ad) {
        this.ad = ad;
        status = 1;
        view.setOnClickListener(new BannerClickHandler(this, ad, 0));
        view.getCloseButton().setOnClickListener(new BannerClickHandler(this, ad, 1));
        status = 2;
    }

    /**
     * Binds the current ad again.
     */
    public void refresh() {
        if (ad != null) {
            bind(ad);
        }
    }
}
