/*
 * Layout that inflates its own child views into itself when constructed and exposes two containers
 * from that layout.
 */
package com.example.timewarpscan.advertisement.ads.nativeAd

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.example.timewarpscan.R

class NativeAdView(context: Context, attr: AttributeSet) : ConstraintLayout(context, attr) {

    /**
     * Looked up on first access, after init has inflated the layout; the !! throws if the id is
     * absent.
     */
    val adFrame: FrameLayout by lazy { findViewById<FrameLayout>(R.id.ad_frame)!! }
    val adParentWithPlaceHolder: ConstraintLayout by lazy {
        findViewById<ConstraintLayout>(
            R.id.adParentWithPlaceHolder
        )!!
    }

    init {
        inflate(context, R.layout.ad_ui_main_view, this)
    }
}
