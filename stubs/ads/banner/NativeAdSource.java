// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): where a native ad's loaded data comes from;
// only the members the app's files call.
package ads.banner;

import nativedata.NativeAdData;

/**
 * Where a native ad's loaded data comes from.
 */
public interface NativeAdSource {
    NativeAdData getAdData();
}
