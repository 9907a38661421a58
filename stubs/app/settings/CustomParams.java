// Stand-in for a myTarget SDK internal (mytarget-sdk, not served) read by the copied AdEngineHelper: the custom request params
// (full ones with consent, limited ones without).
package app.settings;

import java.util.HashMap;
import java.util.Map;

public class CustomParams {
    public final Map<String, String> fullParams = new HashMap<>();
    public final Map<String, String> limitedParams = new HashMap<>();

    public synchronized String getParam(String key) {
        return fullParams.get(key);
    }
}
