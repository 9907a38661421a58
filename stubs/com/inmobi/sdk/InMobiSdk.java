// Stand-in for InMobiSdk (the SDK is not served): its init-result relay. No InMobi SDK starts
// here, so the listener is told it failed.
package com.inmobi.sdk;

public class InMobiSdk {
    public static void c(SdkInitializationListener listener, String error) {
        if (listener != null) {
            listener.onInitializationComplete(new Error(error != null ? error : "InMobi SDK not available"));
        }
    }
}
