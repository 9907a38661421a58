// Stand-in for a Datatransport runtime internal (transport-runtime internals), copied by
// app.core.SharedHolder's provider role: the registry of transport backends for an app context.
package app.core;

import android.content.Context;

public class BackendRegistry {
    public final Context context;
    public final ContextFactory contextFactory;

    public BackendRegistry(Context context, ContextFactory contextFactory) {
        this.context = context;
        this.contextFactory = contextFactory;
    }
}
