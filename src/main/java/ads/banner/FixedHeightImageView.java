/*
 * An ImageView that keeps a fixed pixel height and derives its width from the image's aspect
 * ratio. The constructor sets fixedHeight to 20 dp. setImageBitmap and setImageDrawable set the
 * measured size before passing the image to the superclass. onMeasure then reports that stored
 * size again instead of measuring. A negative fixedHeight returns to normal ImageView measurement.
 */
package ads.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

/**
 * ImageView with fixed height.
 * Width is calculated from Bitmap and padding automatically.
 * Top/bottom padding is always reduced from fixed height value while calculating width.
 */
public final class FixedHeightImageView extends BaseImageView {

    // Height of view in Px, -1 for wrap_content mode
    public int fixedHeight = -1;

    public FixedHeightImageView(Context context) {
        super(context, null, 0);
        // CENTER_INSIDE keeps the image's aspect ratio within the computed box.
        setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        setAdjustViewBounds(true);
        fixedHeight = MultiModeHelper.dpToPx(20, context);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a fixed height, the parent's measure specs are ignored.
        if (fixedHeight >= 0) {
            // Setting desired dimensions
            setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Sets fixed height for ImageView (depends on padding).
     *
     * @param height - height of view in Px (negative number = wrap content mode)
     */
    public void setFixedHeight(int height) {
        // Does not trigger a remeasure. The new value is used on the next setImageBitmap or
        // setImageDrawable call.
        this.fixedHeight = height;
    }

    @Override
    public void setImageBitmap(@Nullable Bitmap bm) {

        int heightWithoutPadding = -1;
        if (fixedHeight >= 0) {
            heightWithoutPadding = fixedHeight;
            // Vertical padding is taken out of the fixed height, and the result is clamped at 0.
            heightWithoutPadding -= (getPaddingTop() + getPaddingBottom());
            if (heightWithoutPadding < 0) {
                heightWithoutPadding = 0;
            }
        }

        if (heightWithoutPadding >= 0) {
            int width = 0;
            int height = 0;
            if (bm != null) {
                width = bm.getWidth();
                height = bm.getHeight();
            }
            // Example: fixedHeight 60 with 10 px top and bottom padding leaves 40. A 200x100
            // bitmap gives ratio 2 and width 80, and 5+5 horizontal padding makes 90. A null
            // bitmap or zero height gives ratio 0, so the width is just the horizontal padding.
            float ratio = height > 0 ? (float) width / (float) height : 0;
            int newWidth = (int) (heightWithoutPadding * ratio);
            newWidth += getPaddingLeft() + getPaddingRight();
            // The height stays the full fixedHeight, padding included.
            setMeasuredDimension(newWidth, fixedHeight);
        }

        super.setImageBitmap(bm);
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        int heightWithoutPadding = -1;
        // Same calculation as setImageBitmap but with intrinsic sizes. A drawable reporting -1 for
        // intrinsic height gets ratio 0.
        if (fixedHeight >= 0) {
            heightWithoutPadding = fixedHeight;
            heightWithoutPadding -= (getPaddingTop() + getPaddingBottom());
            if (heightWithoutPadding < 0) {
                heightWithoutPadding = 0;
            }
        }

        if (heightWithoutPadding >= 0) {
            int width = 0;
            int height = 0;
            if (drawable != null) {
                width = drawable.getIntrinsicWidth();
                height = drawable.getIntrinsicHeight();
            }
            float ratio = height > 0 ? (float) width / (float) height : 0;
            int newWidth = (int) (heightWithoutPadding * ratio);
            newWidth += getPaddingLeft() + getPaddingRight();
            setMeasuredDimension(newWidth, fixedHeight);
        }

        super.setImageDrawable(drawable);
    }
}
