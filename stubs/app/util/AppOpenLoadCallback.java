// Stand-in for the crash reporter's "analytics became available" handler (firebase-crashlytics
// internals; not served), handed to PipelineController's deferred source: a logger or breadcrumb
// source that arrives replaces the default one.
package app.util;

import app.logging.EventLogger;
import app.sources.EventSource;
import deferred.DeferredHandler;
import deferred.DeferredProvider;

public final class AppOpenLoadCallback implements DeferredHandler {
    private final PipelineController controller;

    public AppOpenLoadCallback(PipelineController controller) {
        this.controller = controller;
    }

    @Override
    public void onAvailable(DeferredProvider provider) {
        Object component = provider.get();
        if (component instanceof EventLogger) {
            controller.registry = (EventLogger) component;
        }
        if (component instanceof EventSource) {
            controller.handler = (EventSource) component;
        }
    }
}
