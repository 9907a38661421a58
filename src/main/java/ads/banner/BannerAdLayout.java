/*
 * Measures and positions the parts of a banner ad view in one of two arrangements, chosen by
 * aspect. When the area is narrower than it is tall, the media sits at the top and the title,
 * description and disclaimer stack up from the bottom edge. Otherwise the media is pinned to the
 * bottom and the text views are hidden. onMeasure sizes the children first, and onLayout then
 * reads those measured sizes and the positions of views it has already placed, so views placed
 * earlier anchor those placed later. The final layoutMode, fixed at construction, decides in
 * portrait whether the bottom background and disclaimer are measured and where the content view
 * goes.
 */
package ads.banner;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class BannerAdLayout extends BannerAdView {
    // 0 = texts and bottom background shown in portrait, 1 = content fills the area below the media
    public final int layoutMode;

    /**
     * showDetails true selects layoutMode 0 and false selects 1; the field is final, so the mode
     * cannot change afterwards.
     */
    public BannerAdLayout(boolean showDetails, AdContext adContext, TimerProgressBar timerProgressBar, AdTimer adTimer, FrameLayout frameLayout, AdViewFactory adViewFactory, Context context) {
        super(adContext, timerProgressBar, adTimer, frameLayout, adViewFactory, context);
        this.layoutMode = showDetails ? 0 : 1;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        TextView disclaimer;
        // Only the size parts of the specs are used, and setMeasuredDimension at the end always
        // takes the full given width and height, whatever the spec modes are.
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        View background = this.bottomBackground;
        FixedHeightImageView icon = this.iconView;
        View overlay = this.mediaOverlay;
        View content = contentView;
        TextView description = this.descriptionView;
        TextView title = this.titleView;
        View media = this.mediaView;
        int buttonSize = closeSize;
        // Portrait applies only when the area is strictly narrower than tall, so a square area
        // takes the landscape branch.
        if (width < height) {
            media.setVisibility(0);
            overlay.setVisibility(0);
            // The media may use the full height, but its width is reduced by the close-button
            // size; Integer.MIN_VALUE equals MeasureSpec.AT_MOST and 1073741824 equals
            // MeasureSpec.EXACTLY.
            MultiModeHelper.measureView(media, width - buttonSize, height, Integer.MIN_VALUE);
            // The overlay is made exactly the full width by the media's measured height, so the
            // media must be measured before it.
            MultiModeHelper.measureView(overlay, width, media.getMeasuredHeight(), 1073741824);
            // Empty or null text hides the view (8 is View.GONE, 0 is View.VISIBLE), and onLayout
            // checks the description's visibility when placing the title.
            if (!TextUtils.isEmpty(title.getText())) {
                title.setVisibility(0);
            } else {
                title.setVisibility(8);
            }
            if (!TextUtils.isEmpty(description.getText())) {
                description.setVisibility(0);
            } else {
                description.setVisibility(8);
            }
            TextView disclaimerText = this.disclaimerView;
            int mode = this.layoutMode;
            if (mode == 0) {
                int spacing = padding;
                int doubleSpacing = spacing * 2;
                disclaimer = disclaimerText;
                // The disclaimer's width cap leaves room for four paddings plus the icon's and the
                // ad label's measured widths. For example, width 720, padding 16, icon 48 and
                // label 60 give at most 720 - 64 - 48 - 60 = 548 px, at the fixed
                // disclaimerHeight.
                disclaimerText.measure(View.MeasureSpec.makeMeasureSpec(((width - (spacing * 4)) - icon.getMeasuredWidth()) - adLabel.getMeasuredWidth(), Integer.MIN_VALUE), View.MeasureSpec.makeMeasureSpec(disclaimerHeight, 1073741824));
                MultiModeHelper.measureView(title, width - doubleSpacing, height - doubleSpacing, Integer.MIN_VALUE);
                MultiModeHelper.measureView(description, width - doubleSpacing, height - doubleSpacing, Integer.MIN_VALUE);
                background.setVisibility(0);
                // In mode 0 the bottom background is made exactly the whole view's size; in mode 1
                // it is hidden instead.
                MultiModeHelper.measureView(background, width, height, 1073741824);
            } else {
                disclaimer = disclaimerText;
                background.setVisibility(8);
            }
            if (mode == 1) {
                // Mode 1 gives the content whatever height is left below the overlay, less two
                // paddings.
                MultiModeHelper.measureView(content, width, (height - overlay.getMeasuredHeight()) - (padding * 2), Integer.MIN_VALUE);
            } else if (mode == 0) {
                // Mode 0 subtracts the media height, all three text heights and eight paddings, so
                // those views must already be measured. For example, 1280 - 600 - 50 - 30 - 80 - 8
                // × 16 leaves at most 392 px.
                MultiModeHelper.measureView(content, width, (((((height - media.getMeasuredHeight()) - title.getMeasuredHeight()) - disclaimer.getMeasuredHeight()) - description.getMeasuredHeight()) - (padding * 8)), Integer.MIN_VALUE);
            }
        } else {
            // Landscape hides the texts and the overlay, and the background is sized exactly to
            // the media's measured size.
            title.setVisibility(8);
            description.setVisibility(8);
            overlay.setVisibility(8);
            media.setVisibility(0);
            background.setVisibility(0);
            MultiModeHelper.measureView(media, width, height, Integer.MIN_VALUE);
            MultiModeHelper.measureView(background, media.getMeasuredWidth(), media.getMeasuredHeight(), 1073741824);
            // Content height is exact here. For example, height 720, media 500 and padding 16 give
            // 720 - 500 - 32 = 188 px.
            MultiModeHelper.measureView(content, width, (height - media.getMeasuredHeight()) - (padding * 2), 1073741824);
        }
        // The close button is a square of closeSize, while the countdown and icon are squares
        // grown by closePadding on each side, for example 40 + 2 × 6 = 52.
        MultiModeHelper.measureView(this.closeButton, buttonSize, buttonSize, 1073741824);
        int extra = closePadding;
        MultiModeHelper.measureView(this.countdownView, (extra * 2) + buttonSize, (extra * 2) + buttonSize, 1073741824);
        MultiModeHelper.measureView(icon, (extra * 2) + buttonSize, buttonSize + (extra * 2), 1073741824);
        setMeasuredDimension(width, height);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int spacing = padding;
        View close = this.closeButton;
        View countdown = this.countdownView;
        FixedHeightImageView icon = this.iconView;
        int contentBottom;
        // This uses the same portrait test as onMeasure, applied to the laid-out height.
        if (width < bottom - top) {
            // The countdown box is closePadding larger on each side than the close button, so
            // insetting it by spacing - closePadding keeps its inner square where the close button
            // would sit at spacing.
            if (countdown.getVisibility() == 0) {
                MultiModeHelper.layoutTopRight(countdown, top + (spacing - closePadding), width - (spacing - closePadding));
            } else {
                MultiModeHelper.layoutTopRight(close, top + spacing, width - spacing);
            }
            MultiModeHelper.layoutTopLeft(this.mediaView, top, left);
            View label = this.adLabel;
            // Texts stack upward from the bottom: the disclaimer ends one padding above the ad
            // label, the description one padding above the disclaimer, and the title one padding
            // above the description, or in the description's slot when the description is gone.
            int disclaimerBottom = bottom - label.getMeasuredHeight() - spacing;
            TextView disclaimer = this.disclaimerView;
            MultiModeHelper.centerView(disclaimer, 0, disclaimerBottom - disclaimer.getMeasuredHeight(), right, disclaimerBottom);
            // Mode 1 centres the content in the whole area between the media's bottom and the
            // view's bottom.
            if (this.layoutMode == 1) {
                MultiModeHelper.centerView(contentView, left, this.mediaView.getBottom(), right, bottom);
            }
            int descriptionBottom = disclaimer.getTop() + (-spacing);
            TextView description = this.descriptionView;
            MultiModeHelper.centerView(description, 0, descriptionBottom - description.getMeasuredHeight(), right, descriptionBottom);
            // This reads getTop of views placed just before it, so the disclaimer, description,
            // title order must not change.
            int titleBottom = description.getVisibility() == 0 ? description.getTop() + (-spacing) : descriptionBottom;
            TextView title = this.titleView;
            MultiModeHelper.centerView(title, 0, titleBottom - title.getMeasuredHeight(), right, titleBottom);
            // Mode 0 fits the content between the media and the description, and the background
            // starts at the content's bottom; in mode 1 the background, which is hidden, starts at
            // the bottom edge.
            if (this.layoutMode == 0) {
                MultiModeHelper.centerView(contentView, left, this.mediaView.getBottom(), right, description.getTop());
                View content = contentView;
                contentBottom = content != null ? content.getBottom() : bottom;
            } else {
                contentBottom = bottom;
            }
            // The overlay is anchored to the media's top-left corner, matching the media height
            // that onMeasure gave it.
            MultiModeHelper.layoutTopLeft(this.mediaOverlay, this.mediaView.getTop(), this.mediaView.getLeft());
            MultiModeHelper.layoutTopLeft(this.bottomBackground, contentBottom, left);
            MultiModeHelper.layoutBottomRight(icon, bottom - spacing, right - spacing);
            MultiModeHelper.layoutBottomLeft(label, bottom - margin, margin);
            return;
        }
        // Landscape insets the close controls by margin instead of padding, with the same
        // closePadding correction for the countdown.
        if (countdown.getVisibility() == 0) {
            MultiModeHelper.layoutTopRight(countdown, top + (margin - closePadding), width - (margin - closePadding));
        } else {
            MultiModeHelper.layoutTopRight(close, top + margin, width - margin);
        }
        // The media hugs the bottom edge and the content sits directly above it at x 0, while the
        // overlay, gone in this arrangement, gets an empty rectangle.
        MultiModeHelper.layoutBottomLeft(this.mediaView, bottom, left);
        MultiModeHelper.layoutBottomLeft(contentView, this.mediaView.getTop(), 0);
        this.mediaOverlay.layout(0, 0, 0, 0);
        View background = this.bottomBackground;
        View content = contentView;
        MultiModeHelper.layoutTopLeft(background, content != null ? content.getBottom() : bottom, 0);
        // The icon sits one padding above the media's top, inset by margin from the right.
        MultiModeHelper.layoutBottomRight(icon, this.mediaView.getTop() + (-spacing), right - margin);
    }

    @Override
    public void setBanner(@NonNull BannerAdSlot bannerAdSlot) {
        // The superclass handles the slot first; only then is the controller activated and the
        // content view shown, if one exists.
        super.setBanner(bannerAdSlot);
        adController.setActive(true);
        View view = contentView;
        if (view != null) {
            view.setVisibility(0);
        }
    }
}
