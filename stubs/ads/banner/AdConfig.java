// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): the response parser an ad format uses;
// only the members the app's files call.
package ads.banner;

import launcher.CoroutineLauncher;

/**
 * The parser an ad format uses: type 0 standard banners (no chains), anything else fullscreen
 * slots that may chain to further requests.
 */
public class AdConfig {
    public int type;

    public CoroutineLauncher createParser() {
        return new AdResponseParser(type);
    }

    public boolean supportsChains() {
        return type != 0;
    }
}
