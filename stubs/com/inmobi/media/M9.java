// Stand-in for an InMobi SDK internal (the SDK is not served): an ad-view config; none exists without the SDK.
package com.inmobi.media;

public class M9 {
}
