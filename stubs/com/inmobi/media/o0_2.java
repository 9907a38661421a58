// Stand-in for an InMobi SDK internal (the SDK is not served): an ad-request callback; with no InMobi ad there is nothing to answer.
package com.inmobi.media;

public class o0_2 {
    public static void a(j7_2 request, w0_2 unit) {}
}
