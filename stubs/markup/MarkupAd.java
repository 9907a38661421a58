// Stand-in for a myTarget SDK internal (mytarget-sdk, not served) used by the copied ad response
// parser: a mediated creative to load by its ad unit id.
package markup;

public class MarkupAd {
    public final String adUnitId;
    public int width;
    public int height;

    public MarkupAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
