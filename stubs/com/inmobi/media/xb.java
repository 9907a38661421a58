// Stand-in for an InMobi SDK internal (the SDK is not served): a web-view state holder; with no InMobi ad there is no state to change.
package com.inmobi.media;

public class xb {
    public static void a(xb owner, byte value) {}
}
