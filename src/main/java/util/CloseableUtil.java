package util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Opens a link outside the app: ACTION_VIEW on the url (in the given package, with the extras),
 * or the given intent when there is no url.
 */
public final class CloseableUtil {
    public static boolean open(String url, String packageName, Intent intent, Bundle extras, Context context) {
        Intent launch = intent;
        if (url != null) {
            launch = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (packageName != null) {
                launch.setPackage(packageName);
            }
        }
        if (launch == null) {
            return false;
        }
        if (extras != null) {
            launch.putExtras(extras);
        }
        if (!(context instanceof android.app.Activity)) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(launch);
            return true;
        } catch (Throwable t) {
            return false;
        }
    }

    /** Compares two floats as Float.compare does (-1, 0 or 1). */
    public static int compare(float a, float b) {
        return Float.compare(a, b);
    }
}
