// Stand-in for the myTarget SDK's public reward listener (mytarget-sdk, not served); the copied mediation
// listeners (app.core.SharedHolder) name it.
package rewards;

import adformats.Reward;

public interface AdRewardCallback {
    void onRewarded(Reward reward);
}
