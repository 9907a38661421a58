// Stand-in for an InMobi SDK internal (the SDK is not served): its video player's completion
// handler. Without the SDK no InMobi video plays, so completion has nothing to report.
package com.inmobi.media;

import android.media.MediaPlayer;

public class f8_2 {
    public static void a(f8_2 owner, MediaPlayer player) {
    }
}
