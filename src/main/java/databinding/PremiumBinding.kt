/*
 * Inflates the premium layout and keeps its close button, the weekly, monthly and lifetime option
 * views, each with a price and subtitle text, plus the billed text, the options button and the
 * banner ad container. The only way in is inflate with no parent. The root therefore has no layout
 * params until a caller adds it to a container, and callers fill in the prices themselves.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.example.timewarpscan.R

/** View binding of `premium`, written by hand. */
class PremiumBinding(
    val root: View,
    val closeBtn: ImageView,
    val weeklyOption: View,
    val monthlyOption: View,
    val lifetimeOption: View,
    val weeklyPrice: TextView,
    val weeklySubtitle: TextView,
    val monthlyPrice: TextView,
    val monthlySubtitle: TextView,
    val lifetimePrice: TextView,
    val lifetimeSubtitle: TextView,
    val billedText: TextView,
    val optionsButton: TextView,
    val bannerAdLayout: ViewGroup,
) {
    companion object {
        fun inflate(inflater: LayoutInflater): PremiumBinding {
            // A null parent with attach false returns a detached view whose root layout params
            // from XML are not applied yet.
            val view = inflater.inflate(R.layout.premium, null, false)
            // Each lookup is forced with !!, so a layout that lacks any of these thirteen ids
            // throws NullPointerException here instead of when the view is first used.
            return PremiumBinding(
                view,
                view.findViewById(R.id.closeBtn)!!,
                view.findViewById(R.id.weeklyOption)!!,
                view.findViewById(R.id.monthlyOption)!!,
                view.findViewById(R.id.lifetimeOption)!!,
                view.findViewById(R.id.weeklyPrice)!!,
                view.findViewById(R.id.weeklySubtitle)!!,
                view.findViewById(R.id.monthlyPrice)!!,
                view.findViewById(R.id.monthlySubtitle)!!,
                view.findViewById(R.id.lifetimePrice)!!,
                view.findViewById(R.id.lifetimeSubtitle)!!,
                view.findViewById(R.id.billedText)!!,
                view.findViewById(R.id.optionsButton)!!,
                view.findViewById(R.id.bannerAdLayout)!!,
            )
        }
    }
}
