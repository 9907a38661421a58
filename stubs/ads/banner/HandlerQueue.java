// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): a shared main-thread ticker for registered tasks;
// only the members the app's files call.
package ads.banner;

import android.os.Handler;
import android.os.Looper;

import java.util.WeakHashMap;

import app.dispatch.RunnableDispatcher;

/**
 * A shared main-thread ticker: every registered task runs once per interval while at least one is
 * registered (the tick itself is RunnableDispatcher kind 12).
 */
public final class HandlerQueue {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final HandlerQueue instance = new HandlerQueue(200);

    public final WeakHashMap<Runnable, Boolean> callbacks = new WeakHashMap<>();
    public final Runnable tickRunnable = new RunnableDispatcher(this, 12);
    public final int intervalMillis;

    public HandlerQueue(int intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    public synchronized void addTask(Runnable task) {
        boolean idle = callbacks.isEmpty();
        callbacks.put(task, Boolean.TRUE);
        if (idle) {
            handler.postDelayed(tickRunnable, intervalMillis);
        }
    }

    public synchronized void removeTask(Runnable task) {
        callbacks.remove(task);
        if (callbacks.isEmpty()) {
            handler.removeCallbacks(tickRunnable);
        }
    }
}
