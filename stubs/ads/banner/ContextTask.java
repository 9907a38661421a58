// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): work that needs a context, run on the background thread;
// only the members the app's files call.
package ads.banner;

import android.content.Context;

/**
 * Work that needs a context, run on the background thread (DispatchTask 24).
 */
public interface ContextTask {
    void perform(Context context);
}
