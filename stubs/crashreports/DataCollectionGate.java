// Stand-in for a firebase-crashlytics internal (not served), copied by app.core.SharedHolder: the data-collection gate released by a valid token.
package crashreports;

import com.google.android.gms.tasks.TaskCompletionSource;

public class DataCollectionGate {
    public final TaskCompletionSource tokenSource = new TaskCompletionSource();
}
