// Stand-in for an InMobi SDK internal (the SDK is not served): a web-view message handler; with no InMobi ad there are no messages.
package com.inmobi.media;

public class ja {
    public static void a(ja owner, ma message) {}
}
