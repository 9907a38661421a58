// Stand-in for an InMobi SDK internal (the SDK is not served): a config listener; with no InMobi SDK no config arrives.
package com.inmobi.media;

public class y5_2 {
    public static void a(y5_2 owner, J1_2 payload) {}
}
