/*
 * Inflates the premium_fifty_off layout and keeps its notification settings icon, trial price and
 * period texts, and the get-premium and skip texts. The root is detached after inflating and must
 * be added to a container by the caller.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.example.timewarpscan.R

/** View binding of `premium_fifty_off`, written by hand. */
class PremiumFiftyOffBinding(
    val root: View,
    val ivNotificationSettings: ImageView,
    val txtTrialPrice: TextView,
    val txtPeriodDetails: TextView,
    val btnStartGetPremium: TextView,
    val btnSkip: TextView,
) {
    companion object {
        fun inflate(inflater: LayoutInflater): PremiumFiftyOffBinding {
            val view = inflater.inflate(R.layout.premium_fifty_off, null, false)
            // The !! on each lookup makes a missing id fail here with NullPointerException rather
            // than later.
            return PremiumFiftyOffBinding(
                view,
                view.findViewById(R.id.ivNotificationSettings)!!,
                view.findViewById(R.id.txtTrialPrice)!!,
                view.findViewById(R.id.txtPeriodDetails)!!,
                view.findViewById(R.id.btnStartGetPremium)!!,
                view.findViewById(R.id.btnSkip)!!,
            )
        }
    }
}
