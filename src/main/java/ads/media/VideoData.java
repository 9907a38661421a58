package ads.media;

import ads.banner.ImageSize;

/**
 * A video file's preview size.
 */
public class VideoData extends ImageSize {
    public String url;
}
