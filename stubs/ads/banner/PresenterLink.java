// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): joins a video banner to the controller that plays it;
// only the members the app's files call.
package ads.banner;

/**
 * Joins a video banner to the controller that plays it.
 */
public class PresenterLink {
    public final AdBanner banner;
    public final Object controller;
    public boolean playing;

    public PresenterLink(AdBanner banner, Object controller) {
        this.banner = banner;
        this.controller = controller;
    }

    public void startPlayback() {
        playing = true;
    }
}
