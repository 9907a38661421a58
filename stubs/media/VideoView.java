// Stand-in for the myTarget SDK's video view (mytarget-sdk, not served), used by the copied native
// video code: the preview image, the loading spinner and the play button over the video.
package media;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

public class VideoView extends FrameLayout {
    private final ImageView imageView;
    private final ProgressBar progressBar;
    private final View playButton;

    public VideoView(Context context) {
        super(context);
        imageView = new ImageView(context);
        progressBar = new ProgressBar(context);
        playButton = new View(context);
        addView(imageView);
        addView(progressBar);
        addView(playButton);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public ProgressBar getProgressBarView() {
        return progressBar;
    }

    public View getPlayButtonView() {
        return playButton;
    }
}
