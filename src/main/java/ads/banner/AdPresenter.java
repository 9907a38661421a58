package ads.banner;

/**
 * Shows a mediated ad on an AdContentView: a click on the content reports a click, the close
 * button a close.
 */
public class AdPresenter {
    public final AdContentView view;
    public final AdLoader2 loader;

    public AdPresenter(AdContentView view, AdLoader2 loader) {
        this.view = view;
        this.loader = loader;
    }

    public void bind(MediationAdLists ad) {
        view.setOnClickListener(new BannerClickHandler(this, ad, 0));
        view.getCloseButton().setOnClickListener(new BannerClickHandler(this, ad, 1));
    }
}
