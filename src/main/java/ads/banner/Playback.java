package ads.banner;

/**
 * Stops and resumes the playback of a shown ad.
 */
public interface Playback {
    void stop();

    void resume();
}
