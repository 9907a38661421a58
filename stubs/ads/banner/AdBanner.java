// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): a fullscreen promo or video banner;
// only the members the app's files call.
package ads.banner;

/**
 * A fullscreen promo or video banner.
 */
public class AdBanner extends AdSlot {
    public ads.config.ViewabilitySettings settings = new ads.config.ViewabilitySettings();
    public VideoConfig videoConfig;
    /** 2 = video, anything else = promo. */
    public int mode;
    public Object payload;
    public boolean autoStart;
    public boolean backAllowed;
    public boolean closeOnClick;
    public AdSlot pendingContent;
    public VideoConfig config;
    public String title;
    public int slotType;
    public Object extraE;
    public Object extraF;
    public MenuState adChoices;
    public boolean directLink;
    public AdSlot section;
    public ads.media.ImageData image;
}
