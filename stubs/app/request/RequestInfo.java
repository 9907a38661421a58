// Stand-in for a myTarget SDK internal (mytarget-sdk, not served) used by the copied ad code: the request the extra params are for.
package app.request;

public class RequestInfo {
    public String format;
}
