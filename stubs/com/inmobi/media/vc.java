// Stand-in for an InMobi SDK internal (the SDK is not served): a network request runner; with no InMobi SDK nothing is requested.
package com.inmobi.media;

public class vc {
    public static void a(wc request) {}
}
