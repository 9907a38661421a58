// Stand-in for the Tenjin attribution SDK (not served here): keeps the app store it is told and
// writes reported ad impressions to Logcat; nothing is sent.
package com.tenjin.android;

import android.content.Context;
import android.util.Log;

public final class TenjinSDK {
    public enum AppStoreType { unspecified, googleplay, amazon, other }

    private static TenjinSDK instance;
    private final String apiKey;
    private AppStoreType appStore = AppStoreType.unspecified;

    private TenjinSDK(String apiKey) { this.apiKey = apiKey; }

    public static synchronized TenjinSDK getInstance(Context context, String apiKey) {
        if (instance == null) instance = new TenjinSDK(apiKey);
        return instance;
    }

    public void setAppStore(AppStoreType type) { appStore = type; }

    public AppStoreType getAppStore() { return appStore; }

    public void eventAdImpressionAdMob(Object adValue, Object ad) {
        Log.i("TenjinSDK", "ad impression " + adValue + " from " + ad);
    }
}
