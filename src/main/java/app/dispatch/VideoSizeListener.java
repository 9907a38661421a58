/*
 * Receives video size changes from a MediaPlayer and forwards the player, width and height to a
 * static handler on the class of the view it was built with, chosen by type.
 */
package app.dispatch;

import android.media.MediaPlayer;
import android.view.View;

import com.inmobi.media.f8_2;
import com.inmobi.media.m6_2;

/**
 * Forwards video size changes to one of two views, chosen by {@code type}.
 */
public final class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {

    public final int type;
    public final View view;

    public VideoSizeListener(View view, int type) {
        this.type = type;
        this.view = view;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // Type 0 treats the view as an f8_2 and any other value as an m6_2, so the view given to
        // the constructor must match type or the first size change throws ClassCastException.
        switch (type) {
            case 0: {
                f8_2 fillCropView = (f8_2) view;
                f8_2.c(fillCropView, mp, width, height);
                break;
            }

            default: {
                m6_2 invalidatableFrameLayout = (m6_2) view;
                m6_2.a(invalidatableFrameLayout, mp, width, height);
                break;
            }
        }
    }
}
