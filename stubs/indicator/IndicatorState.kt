// Stand-in for material's badge state (package-private BadgeState.State): the saved badge settings.
package indicator

import app.parcel.ParcelPayload
import java.util.Locale

/**
 * Holds saved badge settings in mutable fields; alpha starts at 255, number limits at -2, visible
 * at true, most others null.
 */
class IndicatorState(@JvmField val badgeResId: Int) : ParcelPayload(null) {
    @JvmField var alpha = 255
    @JvmField var number = -2
    @JvmField var maxLength = -2
    @JvmField var maxNumber = -2
    @JvmField var visible: Boolean? = true
    @JvmField var styleRes = 0
    @JvmField var backgroundColor: Int? = null
    @JvmField var textColor: Int? = null
    @JvmField var textAppearance: Int? = null
    @JvmField var textAppearanceWithText: Int? = null
    @JvmField var shapeAppearance: Int? = null
    @JvmField var shapeAppearanceWithText: Int? = null
    @JvmField var shapeOverlay: Int? = null
    @JvmField var text: String? = null
    @JvmField var description: String? = null
    @JvmField var emptyDescription: String? = null
    @JvmField var descriptionPlurals = 0
    @JvmField var gravity: Int? = null
    @JvmField var offsetX: Int? = null
    @JvmField var offsetY: Int? = null
    @JvmField var textOffsetX: Int? = null
    @JvmField var textOffsetY: Int? = null
    @JvmField var extraOffsetX: Int? = null
    @JvmField var extraOffsetY: Int? = null
    @JvmField var largeOffsetX: Int? = null
    @JvmField var insetX: Int? = null
    @JvmField var insetY: Int? = null
    @JvmField var locale: Locale? = null
    @JvmField var clampToParent: Boolean? = null
}
