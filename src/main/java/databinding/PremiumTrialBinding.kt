package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.example.timewarpscan.R

/** View binding of `premium_trial`, written by hand. */
class PremiumTrialBinding(
    val root: View,
    val closeBtn: ImageView,
    val premiumTrialTvPlan: TextView,
    val premiumTrialTvTrialNow: TextView,
    val tvStartTrial: Button,
    val tvReasonCantCancelFree: TextView,
) {
    companion object {
        fun inflate(inflater: LayoutInflater): PremiumTrialBinding {
            val view = inflater.inflate(R.layout.premium_trial, null, false)
            return PremiumTrialBinding(
                view,
                view.findViewById(R.id.closeBtn)!!,
                view.findViewById(R.id.premiumTrialTvPlan)!!,
                view.findViewById(R.id.premiumTrialTvTrialNow)!!,
                view.findViewById(R.id.tvStartTrial)!!,
                view.findViewById(R.id.tvReasonCantCancelFree)!!,
            )
        }
    }
}
