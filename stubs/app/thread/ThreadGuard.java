// Stand-in for a myTarget SDK internal (mytarget-sdk, not served) read by the copied AdEngineHelper: warns when network work runs
// on the main thread.
package app.thread;

import android.os.Looper;

import app.core.MyTargetLog;

public final class ThreadGuard {
    public static void check() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            MyTargetLog.logError(null, "network request on the main thread");
        }
    }
}
