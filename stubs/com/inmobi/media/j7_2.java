// Stand-in for an InMobi SDK internal (the SDK is not served): an ad request; none exists without the SDK.
package com.inmobi.media;

public class j7_2 {
}
