// Stand-in for an InMobi SDK internal (the SDK is not served): a media event; none exists without the SDK.
package com.inmobi.media;

public class W7_2 {
}
