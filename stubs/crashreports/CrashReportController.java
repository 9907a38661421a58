// Stand-in for a firebase-crashlytics internal (not served), copied by app.core.SharedHolder: the crash report controller's state.
package crashreports;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import crashfiles.FileStore;
import crashfiles.ReportStore;

public class CrashReportController {
    public static final SessionFileFilter SESSION_FILTER = new SessionFileFilter();

    public final FileStore files;
    public final ReportSender reports;
    public final Workers workers = new Workers();
    public final DataCollectionGate dataCollection = new DataCollectionGate();
    public final TaskCompletionSource unsentReportsHandled = new TaskCompletionSource();

    public CrashReportController(FileStore files) {
        this.files = files;
        this.reports = new ReportSender(new ReportStore(files));
    }

    /** Sends the reports left from earlier sessions (no session id). */
    public static Task sendPendingReports(CrashReportController controller) {
        return controller.reports.send(null, controller.workers.common);
    }
}
