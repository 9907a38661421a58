package ads.widgets;

import android.content.Context;
import android.widget.LinearLayout;

import ads.banner.StarView;

/**
 * Five-star rating: shows as many stars as the rating rounds to.
 */
public class StarRatingView extends LinearLayout {
    public final StarView[] stars = new StarView[5];

    public StarRatingView(Context context) {
        super(context);
        for (int i = 0; i < stars.length; i++) {
            stars[i] = new StarView(context);
            addView(stars[i], new LayoutParams(40, 40));
        }
    }

    public void setRating(float rating) {
        int count = Math.round(rating);
        for (int i = 0; i < stars.length; i++) {
            stars[i].setVisibility(i < count ? VISIBLE : INVISIBLE);
        }
    }
}
