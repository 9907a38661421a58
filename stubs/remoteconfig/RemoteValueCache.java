// Stand-in for a firebase-config internal (not served), copied by app.core.SharedHolder: a cache of the last config container (none without a fetch).
package remoteconfig;

public class RemoteValueCache {
    public volatile RemoteValueEntry entry;

    public RemoteValueEntry get() {
        return entry;
    }
}
