/*
 * Wraps one ImageView in a FrameLayout that keeps the image at its natural size and centred in
 * whatever space the frame gets; bitmaps set on the layout go straight to that view.
 */
package ads.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

public final class CenteredImageLayout extends FrameLayout {
    public final ImageView imageView;

    public CenteredImageLayout(Context context) {
        super(context);
        this.imageView = new ImageView(context);
        // Wrap-content keeps the bitmap unscaled by the frame, and centre gravity puts it in the
        // middle when the frame is larger.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        this.addView(this.imageView, params);
    }

    public void setImageBitmap(@Nullable Bitmap bitmap) {
        this.imageView.setImageBitmap(bitmap);
    }
}
