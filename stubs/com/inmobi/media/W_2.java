// Stand-in for an InMobi SDK internal (the SDK is not served): an ad-view animator; with no InMobi ad there is nothing to animate.
package com.inmobi.media;

import android.app.Activity;
import android.view.View;

public class W_2 {
    public static void a(W_2 owner, View view, long delay, boolean flag, M9 config) {}
    public static void a(W_2 owner, Activity activity, long delay, boolean flag, M9 config) {}
}
