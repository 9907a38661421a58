// Stand-in for a firebase-crashlytics internal (not served), copied by app.core.SharedHolder: a receiver of analytics events (breadcrumbs or crash-time events).
package eventreceivers;

import android.os.Bundle;

public interface EventReceiver {
    void onEvent(Bundle params, String name);
}
