// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): a load error with its message;
// only the members the app's files call.
package ads.banner;

import aderrors.AdError;

/**
 * A load error with its message.
 */
public class AdErrorImpl implements AdError {
    public final String message;

    public AdErrorImpl(String message) {
        this.message = message;
    }
}
