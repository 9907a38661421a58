// Stand-in for an InMobi SDK internal (the SDK is not served): an ad markup node; none exists without the SDK.
package com.inmobi.media;

public class A4_2 {
}
