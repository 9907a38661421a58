package ads.banner;

/**
 * A carousel card that shows a video.
 */
public interface AbstractVideoCard {
}
