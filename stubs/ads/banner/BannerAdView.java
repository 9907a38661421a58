// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): base of the interstitial image layouts;
// only the members the app's files call.
package ads.banner;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Base of the interstitial image layouts: the media with its overlay, the texts, the icon, the
 * close button with its countdown, and the sizes they are laid out with. Subclasses measure and
 * place them.
 */
public abstract class BannerAdView extends FrameLayout {
    public final AdContext adContext;
    public final TimerProgressBar timerProgressBar;
    public final AdTimer adTimer;
    public final FrameLayout mediaView;
    public final AdViewFactory adViewFactory;
    public final View mediaOverlay;
    public final View bottomBackground;
    public final FixedHeightImageView iconView;
    public final TextView titleView;
    public final TextView descriptionView;
    public final TextView disclaimerView;
    public final TextView adLabel;
    public final View closeButton;
    public final View countdownView;
    public View contentView;
    public final AdLayoutBase adController;
    public final int padding;
    public final int margin;
    public final int closeSize;
    public final int closePadding;
    public final int disclaimerHeight;
    public BannerAdSlot banner;

    public BannerAdView(AdContext adContext, TimerProgressBar timerProgressBar, AdTimer adTimer, FrameLayout mediaView,
            AdViewFactory adViewFactory, Context context) {
        super(context);
        this.adContext = adContext;
        this.timerProgressBar = timerProgressBar;
        this.adTimer = adTimer;
        this.mediaView = mediaView;
        this.adViewFactory = adViewFactory;
        mediaOverlay = new View(context);
        bottomBackground = new View(context);
        iconView = new FixedHeightImageView(context);
        titleView = new TextView(context);
        descriptionView = new TextView(context);
        disclaimerView = new TextView(context);
        adLabel = new TextView(context);
        closeButton = new View(context);
        closeButton.setContentDescription("Close");
        countdownView = timerProgressBar;
        adController = new AdLayoutBase(context) {
        };
        padding = MultiModeHelper.dpToPx(12, context);
        margin = MultiModeHelper.dpToPx(8, context);
        closeSize = MultiModeHelper.dpToPx(40, context);
        closePadding = MultiModeHelper.dpToPx(4, context);
        disclaimerHeight = MultiModeHelper.dpToPx(14, context);
        addView(mediaView);
        addView(mediaOverlay);
        addView(bottomBackground);
        addView(titleView);
        addView(descriptionView);
        addView(disclaimerView);
        addView(adLabel);
        addView(iconView);
        addView(closeButton);
        if (countdownView != null) {
            addView(countdownView);
        }
    }

    public void setBanner(BannerAdSlot banner) {
        this.banner = banner;
    }
}
