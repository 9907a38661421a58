package databinding

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.example.timewarpscan.advertisement.ads.nativeAd.NativeAdView

/** Hand-written view binding of the result ad layout (its views, in the order the inflater binds them). */
class ResultAdBinding(
    val ivClose: ImageView,
    val root: ConstraintLayout,
    val nativeAdContainer: NativeAdView,
)
