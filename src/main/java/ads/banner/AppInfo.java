/*
 * Holds text fields for one entry whose type and status are fixed at construction, plus the host
 * app's package and version names kept in static fields shared by every instance. loadAppInfo
 * fills each static only while it is still null, then queues a dispatch task carrying this
 * instance and the context.
 */
package ads.banner;

import android.content.Context;

import app.dispatch.DispatchTask;

public final class AppInfo {
    public String title;

    public final String type;

    public final String status;

    public String detail;

    public String hint;

    public int code;

    public String label;

    public static String packageName;
    public static String versionName;

    public AppInfo(String str, String str2) {
        type = str;
        status = str2;
    }

    public static AppInfo ofError(String str) {
        return new AppInfo(str, "error");
    }

    public final void loadAppInfo(Context context) {
        if (packageName == null) {
            packageName = context.getPackageName();
        }
        if (versionName == null && packageName != null) {
            try {
                versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
            } catch (Exception e) {
                // A failed lookup leaves versionName null, so the next loadAppInfo call tries the
                // lookup again.
                versionName = null;
            }
        }
        ThreadHelper.execute(new DispatchTask(23, this, context));
    }

}
