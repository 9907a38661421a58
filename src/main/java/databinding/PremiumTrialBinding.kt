/*
 * Binds the premium_trial layout: close button, plan text, trial-now text, the start trial button
 * and the text giving why it can't be cancelled free. Two constructors build the same object. The
 * secondary one takes the views in a different order, with the root last and an AppCompatButton
 * for the start trial button, and forwards them to the primary one. Only the primary one is used
 * by inflate.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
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
    /** The order the inlined bind (app/premium PremiumTrialLazyBinding) passes the views in. */
    constructor(
        closeBtn: ImageView, premiumTrialTvPlan: TextView, premiumTrialTvTrialNow: TextView, tvReasonCantCancelFree: TextView,
        tvStartTrial: AppCompatButton, root: ConstraintLayout,
    ) : this(root, closeBtn, premiumTrialTvPlan, premiumTrialTvTrialNow, tvStartTrial, tvReasonCantCancelFree)

    companion object {
        fun inflate(inflater: LayoutInflater): PremiumTrialBinding {
            val view = inflater.inflate(R.layout.premium_trial, null, false)
            // Goes to the primary constructor with the root typed as a plain View. tvStartTrial is
            // looked up as a Button, so it need not be an AppCompatButton on this path.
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
