// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): the SDK's log/metrics upload (a POST of the encoded message);
// only the members the app's files call.
package ads.banner;

/**
 * The SDK's log/metrics upload: a POST of the encoded message (kind 0 = plain body).
 */
public final class NavOptionsData extends TextRequest {
    public final int kind;

    public NavOptionsData(int kind) {
        this.kind = kind;
    }
}
