// Stand-in for an InMobi SDK internal (the SDK is not served): a native-ad asset.
package com.inmobi.media;

public class W6_2 {
}
