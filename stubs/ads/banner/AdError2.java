// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): an ad load error with its message;
// only the members the app's files call.
package ads.banner;

/**
 * An ad load error with its message.
 */
public final class AdError2 implements aderrors.AdError {
    public static final AdError2 LOAD_FAILED = new AdError2("Failed to load ad");

    public final String message;

    public AdError2(String message) {
        this.message = message;
    }

    // The request and parse errors (one type for the AdLoadError and AdError2 names).
    public static final AdError2 NO_RESPONSE = new AdError2("No response");
    public static final AdError2 FORBIDDEN = new AdError2("Forbidden");
    public static final AdError2 NOT_FOUND = new AdError2("Not found");
    public static final AdError2 TIMEOUT = new AdError2("Timeout");
    public static final AdError2 SERVER_ERROR = new AdError2("Server error");
    public static final AdError2 INVALID_DATA = new AdError2("Invalid data");
    public static final AdError2 INVALID_JSON = new AdError2("Invalid json");
    public static final AdError2 INVALID_RESPONSE = new AdError2("Invalid response");
    public static final AdError2 INVALID_BANNER = new AdError2("Invalid banner");
    public static final AdError2 NO_BANNER = new AdError2("No banner");
    public static final AdError2 NO_BANNERS = new AdError2("No banners");
    public static final AdError2 NO_SECTION = new AdError2("No section");
    public static final AdError2 NO_MEDIATION = new AdError2("No mediation");
    public static final AdError2 NO_SOURCE = new AdError2("No source");
    public static final AdError2 NO_URL = new AdError2("No url");
    public static final AdError2 NO_VAST_ADS = new AdError2("No ads in VAST");
    public static final AdError2 REDIRECT_LIMIT = new AdError2("Redirect limit exceeded");
}
