// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): the video of a native ad: playing state, position, the carousel it plays in and its preview;
// only the members the app's files call.
package ads.banner;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewParent;

import ads.media.ImageData;
import media.VideoView;
import nativebanners.NativeBanner;

/**
 * The video of a native ad: playing state, position, the carousel it plays in and its preview.
 */
public class VideoPlayer {
    public boolean isPlaying;
    public long playbackPosition;
    public Playback playback;
    public CardCarousel carousel;
    public Parcelable savedState;
    public NativeBanner content;
    public boolean clickable;

    /** The video card the view sits in, or null. */
    public AbstractVideoCard findCard(VideoView view) {
        ViewParent parent = view.getParent();
        while (parent != null) {
            if (parent instanceof AbstractVideoCard) {
                return (AbstractVideoCard) parent;
            }
            parent = parent.getParent();
        }
        return null;
    }

    public void setPreviewImage(VideoView view, ImageData image) {
        if (image != null && image.getBitmap() != null) {
            view.getImageView().setImageBitmap(image.getBitmap());
        }
    }
}
