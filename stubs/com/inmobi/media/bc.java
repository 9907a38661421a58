// Stand-in for an InMobi SDK internal (the SDK is not served): a scheduled component; with no InMobi SDK nothing is scheduled.
package com.inmobi.media;

public class bc {
    public static void a(bc owner) {}
}
