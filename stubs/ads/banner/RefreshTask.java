// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): the refresh of a shown banner: marks it as loading again and runs its reloader;
// only the members the app's files call.
package ads.banner;

/**
 * The refresh of a shown banner: marks it as loading again and runs its reloader.
 */
public class RefreshTask implements Runnable {
    public final AdPresenterRef presenter;

    public RefreshTask(AdPresenterRef presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.state.loaded = false;
        if (presenter.reloader != null) {
            presenter.reloader.run();
        }
    }
}
