// Stand-in for a firebase-crashlytics internal (not served), copied by app.core.SharedHolder: looks a resource id up by name and type (0 when absent).
package crashreports;

import android.content.Context;

public final class ResourceHelper {
    public static int getResourceId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
