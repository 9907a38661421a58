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
