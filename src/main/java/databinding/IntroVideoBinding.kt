package databinding

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.ui.PlayerView
import com.example.timewarpscan.advertisement.ads.nativeAd.NativeAdView

/** Hand-written view binding of the intro video layout (its views, in the order the inflater binds them). */
class IntroVideoBinding(
    val root: ConstraintLayout,
    val nativeAdContainer: NativeAdView,
    val tvNext: TextView,
    val playerView: PlayerView,
)
