/*
 * Measures and positions the children of a video banner screen in three arrangements: portrait,
 * wide landscape with a side bar beside the media, and narrow landscape with controls laid over
 * the media. onMeasure aspect-fits the video into the given size, decides which text, bars and
 * side panel are visible for the orientation, and measures each child. onLayout then reads those
 * measured sizes and visibility flags to place the views, so it relies on onMeasure having run
 * first. setBanner wires click listeners and the sound icon and picks the video size from the
 * preview, a fallback size or the banner image.
 */
package ads.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ads.media.ImageData;
import ads.media.VideoData;

public final class BannerLayout extends AdLayoutBase {

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {

        View panel = controlsBar;
        // Visibility 0 is View.VISIBLE; the controls bar is placed only when visible, and its top
        // later bounds the indicator and left button.
        if (panel.getVisibility() == 0) {
            MultiModeHelper.layoutBottomLeft(panel, bottom - top, left);
        }

        int width = right - left;
        int height = bottom - top;

        View leftBtn     = leftButton;
        View indicatorV  = indicator;
        AdViewController ctl = controller;
        View soundBtn    = soundButton;
        View cta         = ctaBar;
        View infoBar     = this.infoBar;
        View clickView   = clickArea;
        View main        = mainView;
        View ctaView     = this.ctaView;
        int  pad         = smallPadding;
        View skip        = skipView;
        int  sPad        = padding;
        View content     = contentView;
        View media       = mediaView;

        // A view narrower than it is tall takes the portrait branch; a square or wider view takes
        // landscape.
        boolean portrait = width < height;
        if (portrait) {
            // ---- portrait layout ----
            if (skip.getVisibility() == 0) {
                MultiModeHelper.layoutTopRight(skip, top + (sPad - pad), width - (sPad - pad));
            } else {
                MultiModeHelper.layoutTopRight(ctaView, top + sPad, width - sPad);
            }
            MultiModeHelper.layoutTopLeft(main, top, left);

            View fb = footer;
            // The footer is centered across 0..right with its bottom footerMargin above the view's
            // bottom edge.
            int footerBottom = bottom - footerMargin;
            MultiModeHelper.centerView(fb, 0, footerBottom - fb.getMeasuredHeight(), right, footerBottom);

            // position content and media
            MultiModeHelper.centerView(media, left, top, right, bottom);
            // Content is centered only once it has a positive measured size; otherwise it keeps
            // its previous bounds.
            if (content.getMeasuredWidth() > 0 && content.getMeasuredHeight() > 0) {
                MultiModeHelper.centerView(content, left, top, right, bottom);
            }

            // compute clickable bounds from media and content
            int l = (media != null) ? media.getLeft() : 0;
            int t = (media != null) ? media.getTop() : 0;
            int r = MultiModeHelper.maxOf(media != null ? media.getRight() : 0, content.getRight());
            int b = MultiModeHelper.maxOf(media != null ? media.getBottom() : 0, content.getBottom());
            clickView.layout(l, t, r, b);

            // title and description below content
            View desc   = descriptionView;
            // titleY is the height the text block needs: description height plus half the padding,
            // plus title height and padding when the title is visible. Example: description 40,
            // title 30, padding 16 gives 40 + 8 + 30 + 16 = 94.
            int titleY  = desc.getMeasuredHeight() + (sPad / 2);
            View titleV = titleView;
            if (titleV.getVisibility() == 0) {
                titleY += titleV.getMeasuredHeight() + sPad;
            }

            int availW = width - sPad * 2;
            // Title and description are each centered horizontally within the width left after
            // padding on both sides.
            int titleX = sPad + (availW - titleV.getMeasuredWidth()) / 2;
            int descX  = sPad + (availW - desc.getMeasuredWidth()) / 2;

            int bottomOfContent = MultiModeHelper.maxOf(content.getBottom(), b);
            // If the text block fits in the gap between the content bottom and the footer top, it
            // is centered in that gap; otherwise the title collapses to zero size and only the
            // description is placed just above the footer.
            if (titleY < fb.getTop() - bottomOfContent) {
                // Example: content bottom 500, footer top 700 and titleY 94 give startY 500 + (200
                // - 94) / 2 = 553.
                int startY = bottomOfContent + (fb.getTop() - bottomOfContent - titleY) / 2;
                MultiModeHelper.layoutTopLeft(titleV, startY, titleX);
                int descY = titleV.getBottom() + spacing;
                // The description starts at the later of startY and the title's bottom plus
                // spacing, so it sits below a laid-out title.
                MultiModeHelper.layoutTopLeft(desc, MultiModeHelper.maxOf(startY, descY), descX);
            } else {
                MultiModeHelper.layoutBottomLeft(desc, fb.getTop() - sPad, descX);
                titleV.layout(0, 0, 0, 0);
            }

            // CTA bar from the top of the text, info bar over the main view
            int ctaY = titleV.getTop();
            if (ctaY <= 0) {
                if (desc.getTop() > 0) {
                    ctaY = desc.getTop();
                } else {
                    ctaY = fb.getTop();
                }
            }
            ctaY -= sPad;
            MultiModeHelper.layoutTopLeft(infoBar, main.getTop(), main.getLeft());
            MultiModeHelper.layoutTopLeft(cta, ctaY, left);

            // sound button and content overlap
            int soundY = Math.min(cta.getTop(), Math.max(b, content.getBottom()));
            MultiModeHelper.layoutBottomRight(soundBtn, soundY - (sPad - pad), right - (sPad - pad));
            // Content counts as overlapped when the CTA bar covers more than 10% of its measured
            // height. Example: content height 600 gives a threshold of 60, so a CTA top 70 above
            // the content bottom sets the flag.
            double contentCovered = content.getBottom() - cta.getTop();
            double ratio = content.getMeasuredHeight() * 0.1;
            ctl.setContentOverlapped(contentCovered > ratio);

            // Indicator and left button sit above the controls bar when it is visible, otherwise
            // above the view's bottom.
            int controlsTop = (panel.getVisibility() == 0) ? panel.getTop() : bottom;
            MultiModeHelper.layoutBottomRight(indicatorV, controlsTop - sPad, right - sPad);
            MultiModeHelper.layoutBottomLeft(leftBtn, controlsTop - sPad, sPad);
        } else {
            // ---- landscape layout ----
            int lPad = landscapePadding;
            if (skip.getVisibility() == 0) {
                MultiModeHelper.layoutTopRight(skip, top + (lPad - pad), width - (lPad - pad));
            } else {
                MultiModeHelper.layoutTopRight(ctaView, top + lPad, width - lPad);
            }

            // isWide chooses between media on the left with a side bar beside it, and media
            // centered with the main view along the bottom.
            if (isWide(width)) {
                // Content and media are each centered vertically within a column as wide as their
                // own measured width, starting at the left edge.
                MultiModeHelper.centerView(content, left, top, content.getMeasuredWidth() + left, bottom);
                MultiModeHelper.centerView(media,   left, top, (media != null ? media.getMeasuredWidth() : 0) + left, bottom);

                // Each edge falls back to the content view when mediaView is null.
                int l = (media != null) ? media.getLeft()   : content.getLeft();
                int r1 = (media != null) ? media.getRight()  : content.getRight();
                int b1 = (media != null) ? media.getBottom() : content.getBottom();
                int t1 = (media != null) ? media.getTop()    : content.getTop();

                int r = MultiModeHelper.maxOf(r1, content.getRight());
                int infoW = r + lPad;
                int detailH = MultiModeHelper.maxOf(
                        leftBtn.getMeasuredHeight(),
                        sideBar.getMeasuredHeight()
                ) + pad;
                // infoW and detailH feed layoutHorizontally, which places the left button and side
                // bar from the landscape padding.
                MultiModeHelper.layoutHorizontally(lPad, infoW, detailH, pad, leftBtn, sideBar);

                clickView.layout(l, t1, r1, b1);
                // The main view fills everything right of the media column at full height; the
                // info bar collapses to zero size in landscape.
                main.layout(r, top, right, bottom);
                infoBar.layout(0, 0, 0, 0);

                int soundX = Math.max(content.getRight(), r1) - (lPad - pad);
                MultiModeHelper.layoutBottomRight(soundBtn, bottom - (lPad - pad), soundX);
                // Side-by-side placement keeps the CTA off the content, so the overlap flag is
                // cleared.
                ctl.setContentOverlapped(false);
                // Its top is the view's bottom, so the CTA bar lies below the visible area here;
                // onMeasure also sets it GONE in this arrangement.
                MultiModeHelper.layoutTopLeft(cta, bottom, main.getLeft());

                int indW;
                // The indicator's right edge stops left of the skip view, else left of the
                // top-right CTA view, else at the landscape padding from the right.
                if (skip.getVisibility() == 0) {
                    indW = skip.getLeft() - sPad + pad;
                } else if (ctaView.getVisibility() == 0) {
                    indW = ctaView.getLeft() - sPad;
                } else {
                    indW = right - lPad;
                }
                MultiModeHelper.layoutTopRight(indicatorV, lPad, indW);
            } else {
                // Narrow landscape overlays everything: main view along the bottom, content and
                // media centered on the full area, sound button and indicator stacked above the
                // main view, so content is always reported as overlapped.
                MultiModeHelper.layoutTopLeft(leftBtn, lPad, lPad);
                MultiModeHelper.layoutBottomLeft(main, height, left);
                MultiModeHelper.centerView(content, left, top, right, bottom);
                MultiModeHelper.centerView(media,   left, top, right, bottom);
                clickView.layout(content.getLeft(), content.getTop(),
                        content.getRight(), content.getBottom());
                infoBar.layout(0, 0, 0, 0);
                MultiModeHelper.layoutTopLeft(cta, main.getTop(), main.getLeft());

                int soundY = main.getTop();
                int soundX = right - (lPad - pad);
                MultiModeHelper.layoutBottomRight(soundBtn, soundY - (sPad - pad), soundX);
                MultiModeHelper.layoutBottomRight(indicatorV, soundBtn.getTop() - (sPad - pad), right - lPad);
                ctl.setContentOverlapped(true);
            }
        }

        // These bounds are taken after either branch from the final media and content positions,
        // and the overlay and icon are centered on them.
        int clickL = (media != null) ? media.getLeft()   : content.getLeft();
        int clickT = (media != null) ? media.getTop()    : content.getTop();
        int clickR = MultiModeHelper.maxOf(media != null ? media.getRight() : 0, content.getRight());
        int clickB = MultiModeHelper.maxOf(media != null ? media.getBottom(): 0, content.getBottom());

        View ov = overlay;
        if (ov.getVisibility() == 0) {
            MultiModeHelper.centerView(ov, clickL, clickT, clickR, clickB);
        }

        View icon = iconView;
        // With the icon hidden nothing further is placed, including the label.
        if (icon.getVisibility() != 0) {
            return;
        }
        View label = labelView;
        if (label.getVisibility() != 0) {
            MultiModeHelper.centerView(icon, clickL, clickT, clickR, clickB);
        } else {
            // Icon and label are centered as one row, padding apart. Example: icon 48, label 100,
            // padding 16 in a 400-wide area starting at 0 gives left (400 - 164) / 2 = 118, and
            // the label starts at the icon's right plus 16.
            int totalW = icon.getMeasuredWidth() + sPad + label.getMeasuredWidth();
            int availW = clickR - clickL;
            int leftPos = (availW - totalW) / 2 + clickL;
            int topPos = (clickB - clickT - icon.getMeasuredHeight()) / 2 + clickT;
            MultiModeHelper.layoutTopLeft(icon, topPos, leftPos);
            MultiModeHelper.layoutTopLeft(label, topPos, icon.getRight() + sPad);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Aspect-fit the video size into the available space
        int maxW = MeasureSpec.getSize(widthMeasureSpec);
        int maxH = MeasureSpec.getSize(heightMeasureSpec);
        int targetW = maxW;
        int targetH = maxH;

        // Without a positive video size on both axes, the media keeps the full available size.
        if (videoWidth > 0 && videoHeight > 0) {
            float ar = (float) videoWidth / (float) videoHeight;
            // The axis with the smaller scale limits the fit and the other side is derived from
            // the aspect ratio. Example: a 1920x1080 video in 1080x1920 gives scales 0.5625 and
            // 1.78, so width limits and height becomes 1080 / 1.778 = 607.
            float scale = Math.min((float) targetW / (float) videoWidth,
                    (float) targetH / (float) videoHeight);
            if (scale == (float) targetW / (float) videoWidth && ar > 0f) {
                targetH = (int) ((float) targetW / ar);
            } else {
                targetW = (int) ((float) targetH * ar);
            }
        }

        View container = mediaView;
        MultiModeHelper.measureView(container, targetW, targetH, MeasureSpec.AT_MOST);
        MultiModeHelper.measureView(contentView, targetW, targetH, MeasureSpec.AT_MOST);
        // The click area gets exactly the fitted size, while media and content are only capped by
        // it.
        MultiModeHelper.measureView(clickArea, targetW, targetH, MeasureSpec.EXACTLY);

        int iw = iconSize, ih = iconSize;
        MultiModeHelper.measureView(leftButton, iw, ih, MeasureSpec.AT_MOST);

        // Sound, skip and indicator buttons are squares of buttonSize plus smallPadding on each
        // side; the CTA view is buttonSize alone.
        int controlDiameter = smallPadding * 2 + buttonSize;
        MultiModeHelper.measureView(soundButton, controlDiameter, controlDiameter, MeasureSpec.EXACTLY);

        controlDiameter = smallPadding * 2 + buttonSize;
        MultiModeHelper.measureView(skipView, controlDiameter, controlDiameter, MeasureSpec.EXACTLY);

        int ctaDiameter = buttonSize;
        MultiModeHelper.measureView(ctaView, ctaDiameter, ctaDiameter, MeasureSpec.EXACTLY);

        int indDiameter = smallPadding * 2 + buttonSize;
        MultiModeHelper.measureView(indicator, indDiameter, indDiameter, MeasureSpec.EXACTLY);

        TextView titleV = titleView;
        TextView descV  = descriptionView;
        View sideVW = sideBar;
        View cta    = ctaBar;
        View info   = infoBar;
        View main   = mainView;
        // Portrait shows the main, info and CTA bars and hides the side bar; landscape hides both
        // text views and the info bar.
        if (maxW < maxH) {
            main.setVisibility(View.VISIBLE);
            info.setVisibility(View.VISIBLE);
            cta.setVisibility(View.VISIBLE);
            sideVW.setVisibility(View.GONE);

            // The main view's width leaves room for one button.
            MultiModeHelper.measureView(main, maxW - buttonSize, maxH, MeasureSpec.AT_MOST);
            MultiModeHelper.measureView(info, maxW, main.getMeasuredHeight(), MeasureSpec.EXACTLY);

            int mediaH = 0;
            View mv = mediaView;
            if (mv != null) {
                mediaH = mv.getMeasuredHeight();
            }
            int contentH = MultiModeHelper.maxOf(mediaH, contentView.getMeasuredHeight());
            // When media or content would take more than 1/1.6 (62.5%) of the height, the title is
            // hidden. Example: maxH 1000 and content 700 give 1120 > 1000, so at most the
            // description shows.
            if (contentH * 1.6 > maxH) {
                titleV.setVisibility(View.GONE);
                if (!TextUtils.isEmpty((descV.getText()))) {
                    descV.setVisibility(View.VISIBLE);
                }
            } else {
                // Otherwise each text view is visible only when it has text.
                if (!TextUtils.isEmpty(titleV.getText())) {
                    titleV.setVisibility(View.VISIBLE);
                } else {
                    titleV.setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(descV.getText())) {
                    descV.setVisibility(View.GONE);
                } else {
                    descV.setVisibility(View.VISIBLE);
                }
            }

            // The footer width subtracts four paddings plus the indicator and left-button widths,
            // so those two must be measured first; the raw modes are AT_MOST for width and EXACTLY
            // for footerHeight.
            int tw = maxW - padding * 4 - indicator.getMeasuredWidth()
                    - leftButton.getMeasuredWidth();
            footer.measure(
                    MeasureSpec.makeMeasureSpec(tw, 0x80000000),
                    MeasureSpec.makeMeasureSpec(footerHeight, 0x40000000));

            tw = maxW - padding * 2;
            contentH = maxH - padding * 2;
            MultiModeHelper.measureView(titleV, tw, contentH, MeasureSpec.AT_MOST);
            MultiModeHelper.measureView(descV, tw, contentH, MeasureSpec.AT_MOST);
            // In portrait the CTA bar gets exactly the full given size.
            MultiModeHelper.measureView(cta, maxW, maxH, MeasureSpec.EXACTLY);
        } else {
            titleV.setVisibility(View.GONE);
            descV.setVisibility(View.GONE);
            info.setVisibility(View.GONE);
            main.setVisibility(View.VISIBLE);
            // Wide landscape sizes the main view to the width left beside the media or content
            // column, bounded by that width on both axes. Example: maxW 1920 with a 1080-wide
            // media column leaves 840.
            if (isWide(maxW)) {
                sideVW.setVisibility(View.VISIBLE);
                cta.setVisibility(View.GONE);
                MultiModeHelper.measureView(sideVW, maxW, maxH, MeasureSpec.AT_MOST);
                int vidW = 0;
                View mv = mediaView;
                if (mv != null) {
                    vidW = mv.getMeasuredWidth();
                }
                vidW = MultiModeHelper.maxOf(vidW, contentView.getMeasuredWidth());
                int mw = maxW - vidW;
                MultiModeHelper.measureView(main, mw, mw, MeasureSpec.AT_MOST);
            } else {
                sideVW.setVisibility(View.GONE);
                cta.setVisibility(View.VISIBLE);
                MultiModeHelper.measureView(main, maxW, maxH, MeasureSpec.AT_MOST);
            }
            // The CTA bar is measured to exactly the main view's measured size.
            MultiModeHelper.measureView(cta,
                    main.getMeasuredWidth(), main.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }

        int vv = iconView.getVisibility();
        if (vv == 0) {
            int sz = imageSize;
            // 1073741824 is MeasureSpec.EXACTLY, so the icon is a square of imageSize; the label
            // gets the icon's height exactly and at most the full width.
            MultiModeHelper.measureView(iconView, sz, sz, 1073741824);
            View lb = labelView;
            if (lb.getVisibility() == 0) {
                int hh = iconView.getMeasuredHeight();
                lb.measure(
                        MeasureSpec.makeMeasureSpec(maxW, Integer.MIN_VALUE),
                        MeasureSpec.makeMeasureSpec(hh, 1073741824));
            }
        }

        int ovSize = imageSize;
        MultiModeHelper.measureView(overlay, ovSize, ovSize, 1073741824);
        MultiModeHelper.measureView(controlsBar, maxW, controlsHeight, 1073741824);

        // The layout always reports the full given size, whatever the measure modes.
        setMeasuredDimension(maxW, maxH);
    }

    @Override
    public void setBanner(@NonNull AdBanner banner) {
        super.setBanner(banner);
        VideoConfig vc = banner.videoConfig;
        // Without a video config only the base setup applies; controls, sound button, listeners
        // and size detection are skipped.
        if (vc == null) {
            return;
        }
        controlsBar.setVisibility(View.VISIBLE);
        PaddedImageView soundBtn = soundButton;
        soundBtn.setVisibility(View.VISIBLE);
        soundBtn.setOnClickListener(this);

        String descJson = "sound_on";
        Bitmap icon;
        // The sound icon and its content description follow the config's initial muted flag.
        if (vc.muted) {
            icon = soundOffBitmap;
            descJson = "sound_off";
        } else {
            icon = soundOnBitmap;
        }
        soundBtn.setImage(icon, false);
        soundBtn.setContentDescription(descJson);

        iconView.setImageBitmap(iconBitmap);

        View ad = mediaView;
        if (ad != null) {
            ad.setOnClickListener(this);
        }
        clickArea.setOnClickListener(this);

        ImageSize preview = (VideoData) vc.preview;
        ImageSize fallback = vc.fallbackSize;

        // The video size is taken from preview, then fallback size, then the image's declared
        // size, then its decoded bitmap; each later step runs only while a side is still not
        // positive.
        if (preview != null) {
            videoWidth = preview.width;
            videoHeight = preview.height;
        }
        if (videoWidth <= 0 || videoHeight <= 0) {
            if (fallback != null) {
                videoWidth = fallback.width;
                videoHeight = fallback.height;
            }
        }
        if (videoWidth <= 0 || videoHeight <= 0) {
            ImageData img = banner.image;
            if (img != null) {
                videoWidth = img.width;
                videoHeight = img.height;
                if (videoWidth <= 0 || videoHeight <= 0) {
                    Bitmap bmp = img.getBitmap();
                    if (bmp != null) {
                        videoWidth = bmp.getWidth();
                        videoHeight = bmp.getHeight();
                    }
                }
            }
        }
    }

    public BannerLayout(AdContext context, TimerProgressBar progressBar, AdViewController controller,
            FrameLayout infoDialog, AdViewFactory videoController, Context ctx) {
        super(context, progressBar, controller, infoDialog, videoController, ctx);
    }

}
