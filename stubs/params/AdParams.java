// Stand-in for a myTarget SDK internal (mytarget-sdk, not served) used by the copied ad code: the params of a native ad load.
package params;

public class AdParams {
    public int slotId;
}
