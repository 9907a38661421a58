package databinding

import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout

/** View binding of the weekly plan layout as the inlined bind (app/premium PremiumWeeklyLazyBinding) builds it. */
class PremiumWeeklyBinding(
    val root: ConstraintLayout,
    val closeBtn: ImageView,
    val imgContinue: AppCompatButton,
    val tvCancel: TextView,
    val tvCurrentPlanName: TextView,
    val tvPriceDescription: TextView,
)
