// Stand-in for an InMobi SDK internal (the SDK is not served): an ad-show controller; with no InMobi ad nothing is shown.
package com.inmobi.media;

public class i5_2 {
    public static void a(i5_2 owner, k0_2 event) {}
    public static void b(i5_2 owner) {}
    public static void c(i5_2 owner) {}
    public static void d(i5_2 owner) {}
    public static void e(i5_2 owner) {}
}
