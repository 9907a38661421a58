// Stand-in for InMobiUnifiedIdService internals (the SDK is not served): no unified id service
// runs here, so storing user data does nothing and a fetch answers with an error.
package com.inmobi.unifiedId;

public class InMobiUnifiedIdService {
    public static void a(InMobiUserDataModel model) {}

    public static void b(InMobiUnifiedIdInterface listener) {
        if (listener != null) {
            listener.onFetchCompleted(null, new Error("InMobi SDK not available"));
        }
    }
}
