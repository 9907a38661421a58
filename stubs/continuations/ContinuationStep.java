// Stand-in for a firebase-crashlytics internal (not served), copied by app.core.SharedHolder: the continuation after the "send cached reports" choice (step 5):
// it sends the pending reports of the controller in the holder's secondary slot.
package continuations;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

import app.core.SharedHolder;
import crashreports.CrashReportController;

public class ContinuationStep implements SuccessContinuation {
    public final SharedHolder holder;
    public final int step;

    public ContinuationStep(SharedHolder holder, int step) {
        this.holder = holder;
        this.step = step;
    }

    @Override
    public Task then(Object result) {
        return CrashReportController.sendPendingReports((CrashReportController) holder.secondary);
    }
}
