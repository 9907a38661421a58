// Stand-in for an InMobi SDK internal (the SDK is not served): an ad container; none exists without the SDK.
package com.inmobi.media;

public class N1_2 {
}
