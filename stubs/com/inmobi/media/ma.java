// Stand-in for an InMobi SDK internal (the SDK is not served): a web-view message; none exists without the SDK.
package com.inmobi.media;

public class ma {
}
