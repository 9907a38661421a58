// Stand-in for an InMobi SDK internal (the SDK is not served): a network request; none exists without the SDK.
package com.inmobi.media;

public class wc {
}
