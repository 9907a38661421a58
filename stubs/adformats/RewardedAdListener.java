// Stand-in for the myTarget SDK's public RewardedAd.RewardedAdListener (mytarget-sdk, not served); the copied mediation
// listeners (app.core.SharedHolder) name it.
package adformats;

import aderrors.AdError;

public interface RewardedAdListener {
    void onLoad(RewardedAd ad);

    void onNoAd(AdError error, RewardedAd ad);

    void onClick(RewardedAd ad);

    void onDismiss(RewardedAd ad);

    void onDisplay(RewardedAd ad);

    void onFailedToShow(RewardedAd ad);

    void onReward(Reward reward, RewardedAd ad);
}
