// Stand-in for a Unity Ads internal (the SDK is not served): its bidding manager: no signals are collected, so there is nothing to send.
package com.unity3d.services.ads.gmascar.managers;

public class BiddingBaseManager {
    public static void c(BiddingBaseManager owner) {}
}
