// Stand-in for InMobi's public AdMetaInfo (the SDK is not served): the meta data of a loaded ad.
// No InMobi ad ever loads here, so none is made.
package com.inmobi.ads;

public class AdMetaInfo {
}
