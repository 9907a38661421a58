/*
 * Keeps an event source, a queue and an event logger, starting with a default source and a tag-19
 * handler. It then registers a callback on the pipeline for when it becomes available. The source
 * and logger fields are volatile, so a reassignment from one thread is seen by readers on others.
 */
package app.util;

import app.components.OptionalProvider;
import app.deferred.DeferredSource;
import app.handlers.TaggedHandler;
import app.logging.EventLogger;
import app.sources.DefaultEventSource;
import app.sources.EventSource;

import java.util.ArrayList;

public final class PipelineController {
    public volatile EventSource handler;
    public final ArrayList queue;
    public volatile EventLogger registry;

    public PipelineController(DeferredSource pipeline) {
        EventSource defaultSource = new DefaultEventSource();
        EventLogger defaultRegistry = new TaggedHandler(19);
        this.handler = defaultSource;
        this.queue = new ArrayList();
        this.registry = defaultRegistry;
        // Throws ClassCastException if the pipeline is not also an OptionalProvider.
        OptionalProvider provider = (OptionalProvider) pipeline;
        // Registered last, so the callback, which receives this instance, finds all three fields
        // already assigned.
        provider.whenAvailable(new AppOpenLoadCallback(this));
    }
}
