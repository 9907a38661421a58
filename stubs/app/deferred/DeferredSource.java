// Stand-in for Firebase's Deferred component (firebase-components internals, copied by the
// crash-report pipeline; not served): a value that may arrive later.
package app.deferred;

import deferred.DeferredHandler;

public interface DeferredSource {
    void whenAvailable(DeferredHandler handler);
}
