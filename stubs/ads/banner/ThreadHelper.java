// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): the SDK's two threads: post runs on the main thread, execute on the background worker;
// only the members the app's files call.
package ads.banner;

import android.os.Handler;
import android.os.Looper;

/**
 * The SDK's two threads: post runs on the main thread, execute on the background worker.
 */
public final class ThreadHelper {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    public static void post(Runnable task) {
        handler.post(task);
    }

    public static void execute(Runnable task) {
        AdChoicesAnalytics.executor.execute(task);
    }
}
