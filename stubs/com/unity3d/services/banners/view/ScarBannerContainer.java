// Stand-in for a Unity Ads internal (the SDK is not served): the SCAR banner container: no banner loads, so there is nothing to remove.
package com.unity3d.services.banners.view;

public class ScarBannerContainer {
    public static void a(ScarBannerContainer owner) {}
}
