// Stand-in for a Unity Ads internal (the SDK is not served): the banner view: no Unity banner loads, so its posted callback has no listener.
package com.unity3d.services.banners;

public class BannerView {
    public static void a(BannerView owner) {}
}
