// Stand-in for the Unity Ads init listener (Unity Ads SDK, not served): the member called here.
package com.unity3d.ads;

public interface IUnityAdsInitializationListener {
    void onInitializationComplete();
}
