/*
 * Shows a row of five 40-pixel star views and makes visible as many as the rating rounds to. It
 * also builds a star-shaped Path and holds fields for drawing stars into a bitmap.
 */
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
        // Math.round rounds half up, so 3.5 shows four stars and 3.4 shows three; any count above
        // 5 shows all, and below 1 shows none.
        int count = Math.round(rating);
        for (int i = 0; i < stars.length; i++) {
            stars[i].setVisibility(i < count ? VISIBLE : INVISIBLE);
        }
    }

    // The star-bitmap drawing of RunnableDispatcher kind 15.
    public static final android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
    public int starSize = 40;
    public float starPadding = 4.0f;
    public float rating;
    public android.graphics.Bitmap ratingBitmap;
    public boolean pendingDraw;

    /** A path of count five-point stars of the given radius, side by side from x. */
    public android.graphics.Path createStarsPath(int radius, int x, int count) {
        android.graphics.Path path = new android.graphics.Path();
        for (int s = 0; s < count; s++) {
            // Star centres are starSize + starPadding apart, 44 by default, whatever the radius.
            float cx = x + radius + s * (starSize + starPadding);
            for (int i = 0; i < 10; i++) {
                // Ten points alternate between the outer radius and 0.4 of it, every 36 degrees,
                // starting straight up at 90 degrees.
                double angle = Math.PI / 2 + i * Math.PI / 5;
                float r = (i % 2 == 0) ? radius : radius * 0.4f;
                float px = cx + (float) (r * Math.cos(angle));
                // y is flipped and offset by radius, so the first tip lands at y=0 (radius -
                // radius·sin 90°) and points up on screen.
                float py = radius - (float) (r * Math.sin(angle));
                if (i == 0) {
                    path.moveTo(px, py);
                } else {
                    path.lineTo(px, py);
                }
            }
            path.close();
        }
        return path;
    }
}
