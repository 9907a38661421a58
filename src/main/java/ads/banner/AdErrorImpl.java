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
