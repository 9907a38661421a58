// Stand-in for an InMobi SDK internal (the SDK is not served): a pending-value holder; with no InMobi ad nothing is pending.
package com.inmobi.media;

public class k7 {
    public static void a(Object value, k7 owner) {}
}
