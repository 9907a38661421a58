package ads.banner;

/**
 * The SDK flags sent with a request; -1 leaves them out.
 */
public final class SdkFlags {
    public static volatile int value = -1;
}
