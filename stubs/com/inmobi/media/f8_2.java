// Stand-in for an InMobi SDK internal (the SDK is not served): its fill/crop video view and the
// player's completion handler. Without the SDK no InMobi video plays, so completion, layout and
// size changes have nothing to report.
package com.inmobi.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;

public class f8_2 extends View {
    public f8_2(Context context) {
        super(context);
    }

    public static void a(f8_2 owner, MediaPlayer player) {
    }

    public static void a(f8_2 owner) {}

    public static void b(f8_2 owner) {}

    public static void c(f8_2 owner, MediaPlayer player, int width, int height) {}
}
