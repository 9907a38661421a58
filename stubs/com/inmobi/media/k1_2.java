// Stand-in for an InMobi SDK internal (the SDK is not served): an ad loader; with no InMobi SDK nothing loads.
package com.inmobi.media;

public class k1_2 {
    public static void a(k1_2 owner) {}
}
