// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): the device's codec list for the codec lookup;
// only the members the app's files call.
package ads.banner;

import android.media.MediaCodecInfo;

/**
 * The device's codec list as Media3's codec lookup reads it (MediaCodecListCompat).
 */
public interface MediaCodecListProvider {
    int getCodecCount();

    MediaCodecInfo getCodecInfoAt(int index);

    boolean secureDecodersExplicit();

    boolean isFeatureSupported(String feature, String mimeType, MediaCodecInfo.CodecCapabilities capabilities);

    boolean isFeatureRequired(String feature, MediaCodecInfo.CodecCapabilities capabilities);
}
