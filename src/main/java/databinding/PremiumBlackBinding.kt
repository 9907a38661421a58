/*
 * Inflates the premium_black layout and keeps its close button, price title, start or purchase
 * text, terms text and banner ad container. It offers a single inflate with no parent, so the
 * returned root is detached.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.example.timewarpscan.R

/** View binding of `premium_black`, written by hand. */
class PremiumBlackBinding(
    val root: View,
    val closeBtn: ImageView,
    val priceTitle: TextView,
    val tvStartFreeOrPurchase: TextView,
    val termsText: TextView,
    val bannerAdLayout: ViewGroup,
) {
    companion object {
        fun inflate(inflater: LayoutInflater): PremiumBlackBinding {
            val view = inflater.inflate(R.layout.premium_black, null, false)
            // Any id missing from the layout throws NullPointerException through !! before the
            // binding exists.
            return PremiumBlackBinding(
                view,
                view.findViewById(R.id.closeBtn)!!,
                view.findViewById(R.id.priceTitle)!!,
                view.findViewById(R.id.tvStartFreeOrPurchase)!!,
                view.findViewById(R.id.termsText)!!,
                view.findViewById(R.id.bannerAdLayout)!!,
            )
        }
    }
}
