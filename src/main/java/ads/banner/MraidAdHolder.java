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
