// Stand-in for an InMobi SDK internal (the SDK is not served): a handler; with no InMobi SDK there is nothing to handle.
package com.inmobi.media;

public class t6_2 {
    public static void a(t6_2 owner) {}
}
