// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): stops and resumes the playback of a shown ad;
// only the members the app's files call.
package ads.banner;

/**
 * Stops and resumes the playback of a shown ad.
 */
public interface Playback {
    void stop();

    void resume();
}
