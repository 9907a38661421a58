// Stand-in for a myTarget SDK internal (mytarget-sdk, not served) read by the copied AdEngineHelper: the user's privacy
// consents. None is known here, so no consent is given and only the limited params are sent.
package app.privacy;

public class ConsentManager {
    public final int kind;
    public Object ccpaConsent;
    public Object iabConsent;
    public boolean ageRestricted;

    public ConsentManager(int kind) {
        this.kind = kind;
    }

    public boolean hasConsent() {
        return false;
    }
}
