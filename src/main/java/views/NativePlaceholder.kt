package views

import android.graphics.drawable.GradientDrawable
import android.view.View

/**
 * Dresses a native-ad slot while its ad loads: reserves about the height the ad of this layout
 * will take (media, body and button rows as the configuration shows them) and rounds the slot's
 * corners by [cornerRadiusFactor] of its row height.
 */
fun View.setupNativePlaceholder(
    type: Int,
    cornerRadiusFactor: Float,
    showIcon: Boolean,
    showMedia: Boolean,
    showBody: Boolean,
    showRating: Boolean,
    showCallToAction: Boolean,
) {
    val density = resources.displayMetrics.density
    val rowDp = if (showIcon || showRating) 56 else 40
    val heightDp = rowDp + (if (showMedia) 180 else 0) + (if (showBody) 24 else 0) + (if (showCallToAction) 44 else 0)
    minimumHeight = (heightDp * density).toInt()
    background = GradientDrawable().apply {
        setColor(0x22FFFFFF)
        cornerRadius = cornerRadiusFactor * rowDp * density
    }
}
