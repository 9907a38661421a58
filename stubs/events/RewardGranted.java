// Stand-in for the myTarget SDK's reward event (mytarget-sdk, not served).
package events;

public class RewardGranted {
    public final String type = "default";
}
