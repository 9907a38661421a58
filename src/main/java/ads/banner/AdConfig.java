package ads.banner;

import launcher.CoroutineLauncher;

/**
 * The parser an ad format uses: type 0 standard banners (no chains), anything else fullscreen
 * slots that may chain to further requests.
 */
public class AdConfig {
    public final int type;

    public AdConfig(int type) {
        this.type = type;
    }

    public CoroutineLauncher createParser() {
        return new AdResponseParser(type);
    }

    public boolean supportsChains() {
        return type != 0;
    }
}
