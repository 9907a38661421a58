// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): a carousel card that shows a video;
// only the members the app's files call.
package ads.banner;

/**
 * A carousel card that shows a video.
 */
public interface AbstractVideoCard {
}
