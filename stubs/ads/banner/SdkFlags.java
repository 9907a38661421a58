// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): the SDK flags sent with a request; -1 leaves them out;
// only the members the app's files call.
package ads.banner;

/**
 * The SDK flags sent with a request; -1 leaves them out.
 */
public final class SdkFlags {
    public static volatile int value = -1;
}
