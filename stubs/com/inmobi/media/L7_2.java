// Stand-in for an InMobi SDK internal (the SDK is not served): a tracker; none exists without the SDK.
package com.inmobi.media;

public class L7_2 {
}
