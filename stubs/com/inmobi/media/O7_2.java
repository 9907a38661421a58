// Stand-in for an InMobi SDK internal (the SDK is not served): a tracker event; none exists without the SDK.
package com.inmobi.media;

public class O7_2 {
}
