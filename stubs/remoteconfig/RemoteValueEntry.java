// Stand-in for a firebase-config internal (not served), copied by app.core.SharedHolder: one fetched config container.
package remoteconfig;

import org.json.JSONArray;
import org.json.JSONObject;

public class RemoteValueEntry {
    public final JSONObject configs;
    public final JSONArray rolloutsMetadata;
    public final long templateVersion;

    public RemoteValueEntry(JSONObject configs, JSONArray rolloutsMetadata, long templateVersion) {
        this.configs = configs;
        this.rolloutsMetadata = rolloutsMetadata;
        this.templateVersion = templateVersion;
    }
}
