package app.ads

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.config.AdConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * One native ad slot: [container] is the parent holding the placeholder, [frame] the view the ad
 * goes in, [adUnitId] the unit loaded first and [fallbackAdUnitId] the one tried when it fails
 * (a slot with a fallback is a [AdConfig.PRIORITY] slot). The screens build it with their own
 * parameter names (the secondary constructors); the loader reads the members below.
 */
class AdConfiguration(
    val container: View,
    val frame: View,
    val adUnitId: String?,
    val adStyle: Int = 0,
    val fallbackAdUnitId: String? = null,
    val adType: Int = if (fallbackAdUnitId != null) AdConfig.PRIORITY else 0,
    val titleColor: Int? = null,
    val bodyColor: Int? = null,
    val ctaColor: Int? = null,
    val ctaTextColor: Int? = null,
    val backgroundColor: Int? = null,
    val mediaRatio: Float = 0.2f,
    val showBadge: Boolean = true,
    val strokeColor: Int? = null,
    val bgColor: String? = null,
    val alpha: Float = 0.2f,
    val rounded: Boolean = false,
    val cornerRadius: Int = 0,
) {
    // ui/ads onboarding and result pages: the unit id is read from remote config under remoteKey.
    constructor(
        adParent: View, adFrame: View, adStyle: Int, remoteKey: String, textPrimaryColor: Int, textSecondaryColor: Int,
        ctaTextColor: Int?, strokeColor: Int?, alpha: Float, rounded: Boolean, bgColor: String? = null,
    ) : this(
        adParent, adFrame, FirebaseRemoteConfig.getInstance().getString(remoteKey), adStyle, titleColor = textPrimaryColor,
        bodyColor = textSecondaryColor, ctaTextColor = ctaTextColor, strokeColor = strokeColor, alpha = alpha, rounded = rounded, bgColor = bgColor,
    )

    // filter list: the filter unit first, the app unit as fallback.
    constructor(
        adLayout: View, bottomAdParent: View, nativeAdStyle: Int, appAdId: String?, nativeAddId: String?, primaryColor: Int,
        cornerRadius: Int, backgroundColor: Int, nativeAdBackGroundColor: Int, nativeAdRation: Float, isDelayedLoading: Boolean,
    ) : this(
        adLayout, bottomAdParent, nativeAddId, nativeAdStyle, fallbackAdUnitId = appAdId, titleColor = primaryColor,
        bodyColor = primaryColor, backgroundColor = nativeAdBackGroundColor, mediaRatio = nativeAdRation, cornerRadius = cornerRadius,
    )

    // preview before save
    constructor(
        adContainer: ViewGroup, adFrame: View, type: Int, adMobAdId: String?, meta_id: Any?, backgroundColor: Int,
        primaryTextColor: Int, secondaryTextColor: Int, cornerRadiusFactor: Float, callToActionId: Int?, callToActionTextColor: Int?,
    ) : this(
        adContainer, adFrame, adMobAdId, type, titleColor = primaryTextColor, bodyColor = secondaryTextColor, ctaColor = callToActionId,
        ctaTextColor = callToActionTextColor, backgroundColor = backgroundColor, alpha = cornerRadiusFactor,
    )

    // splash
    constructor(
        adParentWithPlaceHolder: View, adFrame: View, adTemplate: Int, adStyle: Int, templateStyle: Any?, backgroundColor: Int,
        primaryTextColor: Int, secondaryTextColor: Int, ctaTextSizeFactor: Float, ctaButtonColor: Int, ctaTextColor: Int?, showAdBadge: Boolean,
    ) : this(
        adParentWithPlaceHolder, adFrame, AdConfig.nativeAdUnitId, adStyle, titleColor = primaryTextColor, bodyColor = secondaryTextColor,
        ctaColor = ctaButtonColor, ctaTextColor = ctaTextColor, backgroundColor = backgroundColor, showBadge = showAdBadge,
        alpha = ctaTextSizeFactor,
    )

    // feedback screen and exit dialog: adId first, termsAdId as fallback.
    constructor(
        parentContainer: View, adContainer: View, adSize: Any?, adId: String?, termsAdId: String?, btnColor: Int,
        primaryTextColor: Int, secondaryTextColor: Int, bgAdSize: Float, ctaTextColor: Int?, withMedia: Any?,
    ) : this(
        parentContainer, adContainer, adId, (adSize as? Int) ?: 0, fallbackAdUnitId = termsAdId, titleColor = primaryTextColor,
        bodyColor = secondaryTextColor, ctaColor = btnColor, ctaTextColor = ctaTextColor, alpha = bgAdSize,
    )

    // image viewer
    constructor(
        nativeAdContainer: ViewGroup, nativeAdView: FrameLayout, nativeAdStyle: Int, headline: CharSequence?, bodyText: CharSequence?,
        colorPrimary: Int, colorSecondary: Int, colorTertiary: Int, colorBackground: Int, ratio: Float, showBadge: Boolean,
    ) : this(
        nativeAdContainer, nativeAdView, AdConfig.nativeAdUnitId, nativeAdStyle, titleColor = colorPrimary, bodyColor = colorSecondary,
        ctaColor = colorTertiary, backgroundColor = colorBackground, mediaRatio = ratio, showBadge = showBadge,
    )

    // saved files
    constructor(
        adParent: View, adFrame: View, adStyle: Int, adUnitId: String?, placement: String?, backgroundColor: Int, titleColor: Int,
        bodyColor: Int, mediaRatio: Float, ctaColor: Int, ctaTextColor: Int?, collapsible: Boolean,
    ) : this(
        adParent, adFrame, adUnitId, adStyle, titleColor = titleColor, bodyColor = bodyColor, ctaColor = ctaColor,
        ctaTextColor = ctaTextColor, backgroundColor = backgroundColor, mediaRatio = mediaRatio,
    )

    // language screen: the primary unit, with the secondary one as fallback when given.
    constructor(
        adParentWithPlaceholder: View, shimmerContainer: FrameLayout, adStyle: Int, adUnitIdPrimary: String?, adUnitIdSecondary: String?,
        nativeBckgroundBlack: Int, textcolorstart: Int, textColorEnd: Int, buttonColor: Int, buttonRadius: Float, isUnifiedMediumVariant: Boolean,
    ) : this(
        adParentWithPlaceholder, shimmerContainer, adUnitIdPrimary, adStyle, fallbackAdUnitId = adUnitIdSecondary, titleColor = textcolorstart,
        bodyColor = textColorEnd, ctaColor = buttonColor, backgroundColor = nativeBckgroundBlack, alpha = buttonRadius,
    )

    // reels feed
    constructor(
        adParentWithPlaceHolder: View, adFrame: View, theme: Int, adId: String?, defaultBadgeText: String?, placeholderImageTint: Int,
        defaultBadgeTextColor: Int, defaultBadgeBackgroundColor: Int, aspectOfMedia: Float, adCategoryId: Int?, overlayResId: Boolean,
    ) : this(
        adParentWithPlaceHolder, adFrame, adId, theme, titleColor = defaultBadgeTextColor, bodyColor = defaultBadgeTextColor,
        ctaColor = adCategoryId, backgroundColor = placeholderImageTint, mediaRatio = aspectOfMedia,
    )

    // camera screen's dialog
    constructor(
        adParentLayout: View, adFrame: View, templateStyle: Int, adUnitId: String?, adName: String?, adBackgroundColor: Int,
        primaryTextBackgroundColor: Int, secondaryTextBackgroundColor: Int, adRadius: Float, buttonBGColor: Int, showAdvertiser: Boolean,
    ) : this(
        adParentLayout, adFrame, adUnitId, templateStyle, titleColor = primaryTextBackgroundColor, bodyColor = secondaryTextBackgroundColor,
        ctaColor = buttonBGColor, backgroundColor = adBackgroundColor, showBadge = showAdvertiser, alpha = adRadius,
    )

    /** Slot kind: [AdConfig.PRIORITY] for a slot that has a fallback unit. */
    val kind: Int get() = adType
    /** The retry of a priority slot is named after its fallback unit. */
    val eventName: String? get() = fallbackAdUnitId

    // Other names the screens use for the two views.
    val primaryView: View get() = container
    val adView: View get() = container
    val adContainer: View get() = container
    val adParentWithPlaceholder: View get() = container
    val secondaryView: View get() = frame
    val shimmerView: View get() = frame
    val placeholder: View get() = frame
    val adPlaceholder: View get() = frame

    // Look of the ad, as the screens read it.
    val nativeAdStyle: Int get() = adStyle
    val type: Int get() = adStyle
    val colorPrimary: Int? get() = titleColor
    val cornerRadiusFactor: Float get() = alpha
    val strokeWidth: Int get() = if (rounded) 2 else 1
    val titleTextSize: Float get() = if (adStyle == 0) 12f else 14f
    val bodyTextSize: Float get() = if (adStyle == 0) 10f else 12f
    val ctaTextSize: Float get() = 14f
    val ctaCornerRadius: Float get() = alpha
    val iconSize: Int get() = if (adStyle == 0) 32 else 48
    val iconCornerRadius: Float get() = alpha
    // Style 0 is the small template: icon, headline and button only.
    val showIcon: Boolean get() = true
    val showMedia: Boolean get() = adStyle != 0
    val showBody: Boolean get() = adStyle != 0
    val showRating: Boolean get() = adStyle != 0
    val showCallToAction: Boolean get() = true

    /** The same slot loading [adUnitId] alone (no further fallback). */
    fun withAdUnitId(adUnitId: String): AdConfiguration = AdConfiguration(
        container, frame, adUnitId, adStyle, null, 0, titleColor, bodyColor, ctaColor, ctaTextColor, backgroundColor,
        mediaRatio, showBadge, strokeColor, bgColor, alpha, rounded, cornerRadius,
    )

    companion object {
        /** [config] retried under the unit named [eventName], as a plain slot. */
        @JvmStatic
        fun withEvent(config: AdConfiguration, eventName: String): AdConfiguration = config.withAdUnitId(eventName)
    }
}
