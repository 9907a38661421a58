// Stand-in for a myTarget SDK internal (mytarget-sdk, not served) used by the copied ad response
// parser: the state of an "additionalData" redirect being read; errors are logged.
package additionaldata;

import app.core.MyTargetLog;

public class AdditionalDataParser {
    public Object params;
    public Object adContext;
    public Object context;
    public Object statsParser;

    public void reportError(String kind, String message) {
        MyTargetLog.logDebug(null, "AdditionalDataParser: " + kind + " - " + message);
    }
}
