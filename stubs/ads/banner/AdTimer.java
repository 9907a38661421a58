// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): a countdown in 200 ms ticks that then runs its finish action;
// only the members the app's files call.
package ads.banner;

import android.os.Handler;
import android.os.Looper;

/**
 * Countdown in 200 ms ticks (state 2 counts down; state 1 ends at the next tick), then runs its
 * finish action once.
 */
public class AdTimer {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable tick = new DeferredAction(this, 7);
    public Runnable onFinish;
    public int state = 2;
    public long remaining;

    public void scheduleNext() {
        handler.postDelayed(tick, 200L);
    }

    public void finish() {
        handler.removeCallbacks(tick);
        state = 0;
        if (onFinish != null) {
            onFinish.run();
        }
    }
}
