// Stand-in for a Unity Ads internal (the SDK is not served): a show operation: no Unity ad is shown, so it has nothing to time out.
package com.unity3d.services.ads.operation.show;

public class ShowOperationState {
    public static void a(ShowOperationState owner) {}
}
