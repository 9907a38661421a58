// Stand-in for a firebase-crashlytics internal (not served), copied by app.core.SharedHolder: sends the stored reports. No crash-report service is
// reachable here, so a send completes with nothing sent.
package crashreports;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;

public class ReportSender {
    public final Object delegate;

    public ReportSender(Object delegate) {
        this.delegate = delegate;
    }

    public Task send(String sessionId, Executor executor) {
        return Tasks.forResult(null);
    }
}
