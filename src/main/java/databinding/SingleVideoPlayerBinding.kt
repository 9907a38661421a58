package databinding

import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import com.example.timewarpscan.advertisement.ads.nativeAd.NativeAdView
import com.example.timewarpscan.ui.views.ReelsRecyclerView

/** View binding of fragment_single_video_player (built in app.datastore.ViewFactoryLambda kind 15). */
class SingleVideoPlayerBinding(
    val root: ConstraintLayout,
    val ivBack: ImageFilterView,
    val nativeAdContainer: NativeAdView,
    val recyclerView: ReelsRecyclerView
)
