// Stand-in for an InMobi SDK internal (the SDK is not served): an ad-view event; none exists without the SDK.
package com.inmobi.media;

public class k0_2 {
}
