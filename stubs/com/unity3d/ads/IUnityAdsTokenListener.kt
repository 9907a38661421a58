// Stand-in for the Unity Ads token listener (Unity Ads SDK, not served).
package com.unity3d.ads

fun interface IUnityAdsTokenListener {
    fun onUnityAdsTokenReady(token: String?)
}
