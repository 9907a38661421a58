package databinding

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.ui.PlayerView
import com.example.timewarpscan.advertisement.ads.nativeAd.NativeAdView

/** Hand-written view binding of the preview before save layout (its views, in the order the inflater binds them). */
class PreviewBeforeSaveBinding(
    val root: ConstraintLayout,
    val btnSave: TextView,
    val playerView: PlayerView,
    val tvDiscard: TextView,
    val ivBack: ImageView,
    val layoutActions: LinearLayout,
    val nativeAdContainer: NativeAdView,
    val ivPlay: ImageView,
    val tvShare: TextView,
    val layoutPlayer: ConstraintLayout,
    val ivThumb: ImageView,
)
