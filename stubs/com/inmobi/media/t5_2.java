// Stand-in for an InMobi SDK internal (the SDK is not served): a media event handler; with no InMobi ad there are no events.
package com.inmobi.media;

public class t5_2 {
    public static void a(t5_2 owner, W7_2 event) {}
}
