// Stand-in for an InMobi SDK internal (the SDK is not served): the video frame layout. Without the SDK no InMobi video plays, so there is no size to apply.

package com.inmobi.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.FrameLayout;

public class m6_2 extends FrameLayout {
    public m6_2(Context context) {
        super(context);
    }

    public static void a(m6_2 owner, MediaPlayer player, int width, int height) {}
}
