// Stand-in for a myTarget SDK internal (mytarget-sdk, not served) used by the copied in-app
// browser and native ad code (ads/banner/BrowserAdHandler): a network adapter's load error.
package mediation;

public class AdapterError {
    public final int code;
    public final String message;

    public AdapterError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return code + " - " + message;
    }
}
