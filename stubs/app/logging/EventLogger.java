// Stand-in for the crash reporter's analytics event logger (firebase-crashlytics internals; not
// served).
package app.logging;

import android.os.Bundle;

public interface EventLogger {
    void logEvent(String name, Bundle params);
}
