// Stand-in for a firebase-installations internal (the copy in app.core.SharedHolder; the
// library's internals are not public): the app instance an installation belongs to.
package appcore;

import android.content.Context;

public class AppInstance {
    public final Context context;
    public final String persistenceKey;
    public boolean deleted;

    public AppInstance(Context context, String persistenceKey) {
        this.context = context;
        this.persistenceKey = persistenceKey;
    }

    public void ensureActive() {
        if (deleted) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }

    public String getPersistenceKey() {
        return persistenceKey;
    }
}
