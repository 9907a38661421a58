// Stand-in for an InMobi SDK internal (the SDK is not served): a markup render callback; none exists without the SDK.
package com.inmobi.media;

public class D1_2 {
}
