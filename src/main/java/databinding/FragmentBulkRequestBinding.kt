/*
 * Inflates fragment_bulk_request with no parent and binds a close icon, the current-plan and price
 * texts, and two action texts; imgContinue is bound as a TextView.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.example.timewarpscan.R

/** View binding of `fragment_bulk_request`, written by hand. */
class FragmentBulkRequestBinding(
    val root: View,
    val closeBtn: ImageView,
    val tvCurrentPlanName: TextView,
    val tvPriceDescription: TextView,
    val imgContinue: TextView,
    val tvCancel: TextView,
) {
    companion object {
        fun inflate(inflater: LayoutInflater): FragmentBulkRequestBinding {
            val view = inflater.inflate(R.layout.fragment_bulk_request, null, false)
            // Each !! throws NullPointerException if its id is absent. tvCurrentPlanName,
            // tvPriceDescription, imgContinue and tvCancel are all positional TextViews, so their
            // order must match the constructor.
            return FragmentBulkRequestBinding(
                view,
                view.findViewById(R.id.closeBtn)!!,
                view.findViewById(R.id.tvCurrentPlanName)!!,
                view.findViewById(R.id.tvPriceDescription)!!,
                view.findViewById(R.id.imgContinue)!!,
                view.findViewById(R.id.tvCancel)!!,
            )
        }
    }
}
