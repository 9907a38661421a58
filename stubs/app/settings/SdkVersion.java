// Stand-in for a myTarget SDK internal (mytarget-sdk, not served) read by the copied AdEngineHelper: the SDK version as a number
// (5.23.0 as major * 10000 + minor * 100 + patch).
package app.settings;

public final class SdkVersion {
    public static final String versionInt = "52300";
}
