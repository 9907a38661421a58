// Stand-in for an InMobi SDK internal (the SDK is not served): an ad-unit controller; with no InMobi ad there is nothing to control.
package com.inmobi.media;

import android.content.Context;
import org.json.JSONObject;

public class w0_2 {
    public static void a(Context context, w0_2 owner) {}
    public static void a(w0_2 owner, qb state) {}
    public static void a(w0_2 owner, JSONObject json) {}
}
