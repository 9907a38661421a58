// Stand-in for InMobi's public InMobiUnifiedIdInterface (the SDK is not served).
package com.inmobi.unifiedId;

import org.json.JSONObject;

public interface InMobiUnifiedIdInterface {
    void onFetchCompleted(JSONObject response, Error error);
}
