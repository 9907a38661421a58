// Stand-in for an InMobi SDK internal (the SDK is not served): an ad-unit state; none exists without the SDK.
package com.inmobi.media;

public class qb {
}
