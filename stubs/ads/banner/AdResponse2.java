// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): an HTML (or MRAID) banner shown in a web view;
// only the members the app's files call.
package ads.banner;

/**
 * An HTML (or MRAID) banner shown in a web view.
 */
public class AdResponse2 extends AdSlot {
    public String source;
    public Object primary;
    public String markup;
    public Object extraE;
}
