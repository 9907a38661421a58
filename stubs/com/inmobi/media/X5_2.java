// Stand-in for an InMobi SDK internal (the SDK is not served): a context-bound ad task; with no InMobi ad there is no work.
package com.inmobi.media;

import android.content.Context;

public class X5_2 {
    public static void a(X5_2 owner, Context context) {}
}
