// Stand-in for the myTarget SDK's public NativePromoBanner (a loaded native ad's content) (mytarget-sdk, not served); the copied mediation
// listeners (app.core.SharedHolder) name it.
package nativebanners;

public class NativeBanner extends ads.banner.AdSlot {
    public String title;
    public String description;
    public String ctaText;
    public ads.media.ImageData image;
}
