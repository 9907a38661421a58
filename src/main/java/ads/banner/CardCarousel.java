package ads.banner;

import media.VideoView;

/**
 * A carousel whose current card may play a video.
 */
public interface CardCarousel {
    VideoView getVideoView();
}
