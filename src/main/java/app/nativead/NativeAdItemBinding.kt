package app.nativead

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.example.timewarpscan.R
import com.example.timewarpscan.advertisement.ads.nativeAd.NativeAdView

/** View binding of item_filter_native_ad, the native-ad row of the filter grid. */
class NativeAdItemBinding(val root: ConstraintLayout, val nativeAdContainer: NativeAdView) {
    /** Item layout kind of the filter grid's ad row. */
    val layoutType = 17

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): NativeAdItemBinding {
            val root = inflater.inflate(R.layout.item_filter_native_ad, parent, false) as ConstraintLayout
            return NativeAdItemBinding(root, root.requireViewById(R.id.nativeAdContainer))
        }
    }
}
