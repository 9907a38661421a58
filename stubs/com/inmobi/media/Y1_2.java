// Stand-in for an InMobi SDK internal (the SDK is not served): markup render steps; with no InMobi ad nothing renders.
package com.inmobi.media;

public class Y1_2 {
    public static void a(A4_2 node, String key, boolean enabled, D1_2 callback) {}
    public static void b(A4_2 node, String key, boolean enabled, D1_2 callback) {}
    public static void a(N1_2 container, A4_2 node) {}
}
