// Stand-in for an InMobi SDK internal (the SDK is not served): a native-ad view's click handler.
// Without the SDK there is no InMobi ad on screen, so a click has nothing to report.
package com.inmobi.media;

import android.view.View;

public class x7_2 {
    public static void a(x7_2 owner, W6_2 asset, View view) {
    }
}
