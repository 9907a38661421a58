package ads

import com.google.android.gms.ads.rewarded.RewardedAd

/** The loaded rewarded ad, kept until it is shown or its reward is earned. */
object RewardedAdHolder {
    var rewardedAd: RewardedAd? = null
}
