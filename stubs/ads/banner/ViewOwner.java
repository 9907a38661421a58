// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): the view of one carousel card: image, title, description, rating or domain, and a CTA button;
// only the members the app's files call.
package ads.banner;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import ads.widgets.StarRatingView;

/**
 * The view of one carousel card: image, title, description, rating or domain, and a CTA button.
 */
public class ViewOwner extends LinearLayout {
    public final SmartImageView imageView;
    public final TextView titleView;
    public final TextView descriptionView;
    public final TextView domainView;
    public final StarRatingView ratingView;
    public final Button ctaButton;

    public ViewOwner(Context context, boolean tablet) {
        super(context);
        setOrientation(VERTICAL);
        imageView = new SmartImageView(context);
        titleView = new TextView(context);
        descriptionView = new TextView(context);
        domainView = new TextView(context);
        ratingView = new StarRatingView(context);
        ctaButton = new Button(context);
        titleView.setTextSize(tablet ? 18f : 14f);
        descriptionView.setTextSize(tablet ? 16f : 12f);
        addView(imageView);
        addView(titleView);
        addView(descriptionView);
        addView(ratingView);
        addView(domainView);
        addView(ctaButton);
    }

    public SmartImageView getSmartImageView() { return imageView; }

    public TextView getTitleTextView() { return titleView; }

    public TextView getDescriptionTextView() { return descriptionView; }

    public TextView getDomainTextView() { return domainView; }

    public StarRatingView getRatingView() { return ratingView; }

    public Button getCtaButtonView() { return ctaButton; }

    /**
     * The card's click data rides on both clickable views as their tag.
     */
    public void bind(View.OnClickListener ctaClick, AdSlot clickData, View.OnClickListener itemClick) {
        ctaButton.setTag(clickData);
        setTag(clickData);
        ctaButton.setOnClickListener(ctaClick);
        setOnClickListener(itemClick);
    }
}
