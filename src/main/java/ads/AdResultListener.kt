/*
 * Turns Play services task results and rewarded-ad earnings into one untyped callback. A task
 * success forwards its result, a task failure logs the exception message, and an earned reward
 * sends true.
 */
package ads

import android.util.Log
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener

/**
 * Every kind passes the result straight through. A
 * failure always reports false.
 */
class AdResultListener(private val kind: Int, private val callback: (Any?) -> Unit) : OnSuccessListener<Any?>, OnFailureListener, OnUserEarnedRewardListener {
    override fun onFailure(exception: Exception) { callback.invoke(false); Log.i("REMOTE_TAG", exception.message.toString()) }
    override fun onSuccess(result: Any?) { when (kind) { 0, 3 -> callback.invoke(result); else -> callback.invoke(result) } }
    /**
     * Clearing RewardedAdHolder.rewardedAd here means the earned ad cannot be shown again.
     */
    override fun onUserEarnedReward(rewardItem: RewardItem) { callback.invoke(true); RewardedAdHolder.rewardedAd = null }
}
