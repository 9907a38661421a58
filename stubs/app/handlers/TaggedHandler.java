// Stand-in for the crash reporter's "analytics unavailable" event logger (firebase-crashlytics
// internals; not served; the copy names it by tag, 19): it skips every event and says so.
package app.handlers;

import android.os.Bundle;
import android.util.Log;

import app.logging.EventLogger;

public class TaggedHandler implements EventLogger {
    public final int tag;

    public TaggedHandler(int tag) {
        this.tag = tag;
    }

    @Override
    public void logEvent(String name, Bundle params) {
        Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics");
    }
}
