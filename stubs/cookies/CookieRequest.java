// Stand-in for a myTarget SDK internal (mytarget-sdk, not served) that the copied MultiModeHelper
// implements or calls: a cookie store request under a policy.
package cookies;

public class CookieRequest {
    public final int kind;
    public final CookiePolicy policy;

    public CookieRequest(int kind, CookiePolicy policy) {
        this.kind = kind;
        this.policy = policy;
    }
}
