package ads.banner;

/**
 * An ad load error with its message.
 */
public final class AdError2 {
    public static final AdError2 LOAD_FAILED = new AdError2("Failed to load ad");

    public final String message;

    public AdError2(String message) {
        this.message = message;
    }
}
