// Stand-in for Firebase's OptionalProvider (firebase-components internals; not served): holds a
// component that may be set later and tells each waiting handler once it is there. Without
// Firebase Analytics nothing sets it, so handlers wait.
package app.components;

import java.util.ArrayList;

import app.deferred.DeferredSource;
import deferred.DeferredHandler;
import deferred.DeferredProvider;

public class OptionalProvider implements DeferredSource, DeferredProvider {
    private final ArrayList<DeferredHandler> waiting = new ArrayList<>();
    private volatile Object value;

    @Override
    public Object get() {
        return value;
    }

    @Override
    public synchronized void whenAvailable(DeferredHandler handler) {
        if (value != null) {
            handler.onAvailable(this);
        } else {
            waiting.add(handler);
        }
    }

    public synchronized void set(Object component) {
        value = component;
        for (DeferredHandler handler : waiting) {
            handler.onAvailable(this);
        }
        waiting.clear();
    }
}
