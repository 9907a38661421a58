// Stand-in for an InMobi SDK internal (the SDK is not served): a tracker relay; with no InMobi ad nothing is tracked.
package com.inmobi.media;

public class x8_2 {
    public static void a(L7_2 tracker, O7_2 event) {}
}
