package ads.banner;

import nativedata.NativeAdData;

/**
 * Where a native ad's loaded data comes from.
 */
public interface NativeAdSource {
    NativeAdData getAdData();
}
