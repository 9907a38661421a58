package nativeads

import android.widget.FrameLayout

/** Where and how a native ad is shown: its placeholder parent, the frame it goes in, and its look. */
data class NativeAdConfig(
    val adParentLayout: FrameLayout,
    val adFrame: FrameLayout,
    val templateStyle: Int,
    val adUnitId: String,
    val adName: String,
    val adBackgroundColor: Int,
    val primaryTextBackgroundColor: Int,
    val secondaryTextBackgroundColor: Int,
    val adRadius: Float,
    val buttonBGColor: Int,
    val showAdvertiser: Boolean,
)
