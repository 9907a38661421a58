// Stand-in for a Datatransport runtime internal (transport-runtime internals), copied by
// app.core.SharedHolder's provider role: the module that provides the application context.
package app.core;

import android.content.Context;

import inject.ValueProvider;

public class ContextProvider implements ValueProvider {
    public static class Module {
        public final Context context;

        public Module(Context context) {
            this.context = context;
        }
    }

    public final Module module;

    public ContextProvider(Module module) {
        this.module = module;
    }

    @Override
    public Object provide() {
        return module.context;
    }
}
