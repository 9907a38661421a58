// Stand-in for InMobi's public SdkInitializationListener (the SDK is not served).
package com.inmobi.sdk;

public interface SdkInitializationListener {
    void onInitializationComplete(Error error);
}
