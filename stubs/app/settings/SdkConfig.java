// Stand-in for a myTarget SDK internal (mytarget-sdk, not served) read by the copied AdEngineHelper: the SDK's config (test devices).
package app.settings;

public class SdkConfig {
    public String[] testDevices;
}
