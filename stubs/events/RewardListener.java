// Stand-in for the myTarget SDK's reward listener (mytarget-sdk, not served).
package events;

public interface RewardListener {
    void onEvent(RewardGranted reward);
}
