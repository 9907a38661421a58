// Stand-in for an InMobi SDK internal (the SDK is not served): ad-unit callbacks; with no InMobi ad unit there is nothing to call back.
package com.inmobi.media;

public class f0_2 {
    public static void a(g0_2 unit, byte value) {}
    public static void a(g0_2 unit) {}
}
