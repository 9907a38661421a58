// Stand-in for a firebase-crashlytics internal (not served), copied by app.core.SharedHolder: the analytics-connector listener (AnalyticsConnector.AnalyticsConnectorListener).
package analytics;

import android.os.Bundle;

public interface AnalyticsListener {
    void onMessage(int id, Bundle extras);
}
