// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): the holder of an MRAID end card;
// only the members the app's files call.
package ads.banner;

import android.content.Context;

/**
 * The holder of an MRAID end card.
 */
public class MraidAdHolder extends AdHolder {
    public MraidAdHolder(Context context) {
        super(context);
    }
}
