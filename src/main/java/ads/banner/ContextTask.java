package ads.banner;

import android.content.Context;

/**
 * Work that needs a context, run on the background thread (DispatchTask 24).
 */
public interface ContextTask {
    void perform(Context context);
}
