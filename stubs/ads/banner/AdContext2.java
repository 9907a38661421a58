// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): what an ad request asks for: formats, the url path and the response section to read;
// only the members the app's files call.
package ads.banner;

import app.settings.CustomParams;

/**
 * What an ad request asks for: formats, the url path and the response section to read.
 */
public class AdContext2 {
    public String formats;
    public String adPath;
    public String sizeName;
    public String key;
    public String bidId;
    public int cachePolicy;
    public int mode;
    public boolean mediationEnabled;
    public boolean useMediation;
    public final CustomParams customParams = new CustomParams();
}
