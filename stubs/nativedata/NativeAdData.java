// Stand-in for a myTarget SDK internal (mytarget-sdk, not served) used by the copied in-app
// browser and native ad code (ads/banner/BrowserAdHandler): a mediated native ad's loaded data.
package nativedata;

public class NativeAdData extends nativebanners.NativeBanner {
    public Object adChoices;
}
