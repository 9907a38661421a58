package app.binding

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.ui.PlayerView
import com.airbnb.lottie.LottieAnimationView

/**
 * View binding of the reel item layout (item_trending_reel), built by TrendingVideoAdapter.
 */
class ItemBinding(
    val root: ConstraintLayout,
    val image: ImageView,
    val playerView: PlayerView,
    val lottie: LottieAnimationView,
    val tryBtn: TextView,
    val hashtagsText: TextView,
    val layoutType: Int
) {
    /** Buffering indicator and play-state icon of the reel (StateListener mode 1). */
    val progressBar: LottieAnimationView get() = lottie
    val icon: ImageView get() = image
}
