// Stand-in for a firebase-crashlytics internal (not served), copied by app.core.SharedHolder: the crash-time send task.
package crashreports;

public class CrashTask {
    public final CrashReportController controller;
    public final boolean includeSessionId;

    public CrashTask(CrashReportController controller, boolean includeSessionId) {
        this.controller = controller;
        this.includeSessionId = includeSessionId;
    }
}
