// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): one built ad request: the url and the encoded body;
// only the members the app's files call.
package ads.banner;

/**
 * One built ad request: the url and the encoded body.
 */
public class AdQuery extends BannerParams {
    public final String url;
    public final String data;

    public AdQuery(String url, String data) {
        super(null, null);
        this.url = url;
        this.data = data;
    }
}
