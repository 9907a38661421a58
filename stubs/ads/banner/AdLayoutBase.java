// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): base of the video interstitial layouts;
// only the members the app's files call.
package ads.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Base of the video interstitial layouts: an active layout shows its controls, update refreshes
 * them.
 */
public abstract class AdLayoutBase extends FrameLayout implements View.OnClickListener {
    public boolean active;

    // The video interstitial's parts (BannerLayout lays them out): views, the sizes they use and
    // the video's size.
    public AdContext adContext;
    public TimerProgressBar progressBar;
    public AdViewController controller;
    public FrameLayout mediaView;
    public AdViewFactory viewFactory;
    public View controlsBar;
    public View leftButton;
    public View indicator;
    public PaddedImageView soundButton;
    public View ctaBar;
    public View infoBar;
    public View clickArea;
    public View mainView;
    public View ctaView;
    public View skipView;
    public View contentView;
    public View footer;
    public View overlay;
    public View labelView;
    public View sideBar;
    public TextView titleView;
    public TextView descriptionView;
    public ImageView iconView;
    public Bitmap soundOnBitmap;
    public Bitmap soundOffBitmap;
    public Bitmap iconBitmap;
    public int padding;
    public int smallPadding;
    public int landscapePadding;
    public int spacing;
    public int buttonSize;
    public int imageSize;
    public int iconSize;
    public int controlsHeight;
    public int footerHeight;
    public int footerMargin;
    public int videoWidth;
    public int videoHeight;
    public AdBanner banner;

    public AdLayoutBase(Context context) {
        super(context);
    }

    public AdLayoutBase(AdContext adContext, TimerProgressBar progressBar, AdViewController controller, FrameLayout mediaView,
            AdViewFactory viewFactory, Context context) {
        super(context);
        this.adContext = adContext;
        this.progressBar = progressBar;
        this.controller = controller;
        this.mediaView = mediaView;
        this.viewFactory = viewFactory;
        controlsBar = new FrameLayout(context);
        leftButton = new View(context);
        indicator = new View(context);
        soundButton = new PaddedImageView(context);
        ctaBar = new FrameLayout(context);
        infoBar = new FrameLayout(context);
        clickArea = new View(context);
        mainView = new FrameLayout(context);
        ctaView = new TextView(context);
        skipView = new TextView(context);
        contentView = new FrameLayout(context);
        footer = new View(context);
        overlay = new View(context);
        labelView = new TextView(context);
        sideBar = new FrameLayout(context);
        titleView = new TextView(context);
        descriptionView = new TextView(context);
        iconView = new ImageView(context);
        padding = MultiModeHelper.dpToPx(12, context);
        smallPadding = MultiModeHelper.dpToPx(4, context);
        landscapePadding = MultiModeHelper.dpToPx(16, context);
        spacing = MultiModeHelper.dpToPx(8, context);
        buttonSize = MultiModeHelper.dpToPx(40, context);
        imageSize = MultiModeHelper.dpToPx(48, context);
        iconSize = MultiModeHelper.dpToPx(48, context);
        controlsHeight = MultiModeHelper.dpToPx(48, context);
        footerHeight = MultiModeHelper.dpToPx(64, context);
        footerMargin = MultiModeHelper.dpToPx(8, context);
        View[] parts = {mediaView, overlay, clickArea, controlsBar, leftButton, indicator, soundButton, ctaBar, infoBar,
                mainView, ctaView, skipView, contentView, footer, labelView, sideBar, titleView, descriptionView, iconView, progressBar};
        for (View part : parts) {
            if (part != null) {
                addView(part);
            }
        }
    }

    /** A landscape width of at least 600dp gets the wide arrangement. */
    public boolean isWide(int width) {
        return width >= MultiModeHelper.dpToPx(600, getContext());
    }

    public void setBanner(AdBanner banner) {
        this.banner = banner;
    }

    /** A tap on the sound button toggles the sound; any other tap goes to the controller. */
    @Override
    public void onClick(View view) {
        if (view == soundButton && banner != null && banner.videoConfig != null) {
            banner.videoConfig.muted = !banner.videoConfig.muted;
            soundButton.setImage(banner.videoConfig.muted ? soundOffBitmap : soundOnBitmap, false);
        } else if (controller != null) {
            controller.show();
        }
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void update() {
        requestLayout();
        invalidate();
    }

    // The video controls' state: paused, progress and loading.
    public boolean paused;
    public int progress;
    public boolean loading;

    public void setPausedState(boolean paused) {
        this.paused = paused;
        update();
    }

    public void setProgress(int progress, Object unused) {
        this.progress = progress;
        update();
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        update();
    }
}
