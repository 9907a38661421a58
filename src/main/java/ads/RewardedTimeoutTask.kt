package ads

import android.os.Handler

/**
 * Posted while a rewarded ad loads: runs onLoaded once an ad is held, onTimeout when none came
 * within TIMEOUT_MS of startMs, and checks again every CHECK_MS otherwise. RewardedAdLoader
 * removes it when the load ends.
 */
class RewardedTimeoutTask(
    private val handler: Handler,
    private val onLoaded: () -> Unit,
    private val startMs: Long,
    private val onTimeout: () -> Unit
) : Runnable {
    override fun run() {
        when {
            RewardedAdHolder.rewardedAd != null -> onLoaded()
            System.currentTimeMillis() - startMs >= TIMEOUT_MS -> onTimeout()
            else -> handler.postDelayed(this, CHECK_MS)
        }
    }

    companion object {
        const val TIMEOUT_MS = 10_000L
        const val CHECK_MS = 500L
    }
}
