// Stand-in for an InMobi SDK internal (the SDK is not served): a config parser; with no InMobi SDK there is no config.
package com.inmobi.media;

import org.json.JSONObject;

public class u9 {
    public static void b(JSONObject json) {}
}
