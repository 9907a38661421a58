// Stand-in for a firebase-crashlytics internal (not served), copied by app.core.SharedHolder: the controller's executors.
package crashreports;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class Workers {
    public final Executor common = Executors.newSingleThreadExecutor();
}
