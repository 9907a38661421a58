// Stand-in for an InMobi SDK internal (the SDK is not served): a config payload; none exists without the SDK.
package com.inmobi.media;

public class J1_2 {
}
