package ads.banner;

import android.content.Context;

/**
 * The density helper a fullscreen ad layout sizes its parts with.
 */
public class AdContext {
    public final Context context;

    public AdContext(Context context) {
        this.context = context;
    }

    public int dpToPx(int dp) {
        return MultiModeHelper.dpToPx(dp, context);
    }
}
