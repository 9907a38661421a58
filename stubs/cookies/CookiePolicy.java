// Stand-in for a myTarget SDK internal (mytarget-sdk, not served) that the copied MultiModeHelper
// implements or calls: the cookie policy (DEFAULT: accept cookies from the ad server).
package cookies;

public class CookiePolicy {
    public static final CookiePolicy DEFAULT = new CookiePolicy(java.net.CookiePolicy.ACCEPT_ORIGINAL_SERVER);

    public final java.net.CookiePolicy policy;

    public CookiePolicy(java.net.CookiePolicy policy) {
        this.policy = policy;
    }
}
