// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): a carousel whose current card may play a video;
// only the members the app's files call.
package ads.banner;

import media.VideoView;

/**
 * A carousel whose current card may play a video.
 */
public interface CardCarousel {
    VideoView getVideoView();
}
