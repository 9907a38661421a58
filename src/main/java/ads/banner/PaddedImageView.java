/*
 * Custom view that draws a bitmap inside a padded rectangle and sizes itself to keep the bitmap's
 * aspect ratio. setImage stores the bitmap and its size and requests layout; onMeasure turns that
 * size into measured dimensions; onDraw stretches the bitmap into the measured area minus the
 * padding; onTouchEvent tints the bitmap while pressed and clicks on a release inside the view.
 */
package ads.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

public final class PaddedImageView extends View {
   public Bitmap bitmap;
   public int imageWidth;
   public int imageHeight;
   public final Paint paint = new Paint();
   public final float density;
   public int padding;
   public final Rect boundsRect;
   public final LightingColorFilter dimFilter;

   public PaddedImageView(Context context) {
      super(context);
      // Filtering smooths the bitmap when drawBitmap scales it to the bounds.
      this.paint.setFilterBitmap(true);
      this.density = Density.value;
      // Default padding is 10dp converted to pixels for this context.
      this.padding = MultiModeHelper.dpToPx(10, context);
      this.boundsRect = new Rect();
      // Filter set on the paint only while a touch is down.
      this.dimFilter = new LightingColorFilter(-3355444, 1);
   }

   public final void setImage(Bitmap bitmap, boolean scaled) {
      this.bitmap = bitmap;
      if (bitmap != null) {
         if (!scaled) {
            this.imageWidth = bitmap.getWidth();
            this.imageHeight = this.bitmap.getHeight();
         } else {
            // scaled images are sized from the screen density
            float divisor = 1.0F;
            // Example: density 3.0 and a 100x50 bitmap give divisor 2, so 150x75; at density 1.0
            // the divisor stays 1 and the size is 100x50.
            if (this.density > 1.0F) {
               divisor = 2.0F;
            }

            this.imageHeight = (int)((float)bitmap.getHeight() / divisor * this.density);
            this.imageWidth = (int)((float)this.bitmap.getWidth() / divisor * this.density);
         }
      } else {
         // A null bitmap leaves a zero size, which makes onMeasure report 0x0.
         this.imageHeight = 0;
         this.imageWidth = 0;
      }

      this.requestLayout();
   }

   public int getPadding() {
      return this.padding;
   }

   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      if (this.bitmap != null) {
         int padding = this.padding;
         Rect bounds = this.boundsRect;
         // Bounds are recomputed on every draw; with a null source rect the whole bitmap is
         // stretched into them, so the aspect ratio is kept only by the sizes onMeasure chose.
         bounds.left = padding;
         bounds.top = padding;
         bounds.right = this.getMeasuredWidth() - this.padding;
         bounds.bottom = this.getMeasuredHeight() - this.padding;
         canvas.drawBitmap(this.bitmap, null, bounds, this.paint);
      }

   }

   @Override
   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      int widthSize = MeasureSpec.getSize(widthMeasureSpec);
      int heightSize = MeasureSpec.getSize(heightMeasureSpec);
      int widthMode = MeasureSpec.getMode(widthMeasureSpec);
      int heightMode = MeasureSpec.getMode(heightMeasureSpec);
      // The bitmap's space is the spec size minus the padding on both sides.
      int doublePadding = this.padding * 2;
      int width = widthSize - doublePadding;
      int height = heightSize - doublePadding;
      if (this.bitmap != null) {
         int sourceWidth = this.imageWidth;
         if (sourceWidth > 0) {
            int sourceHeight = this.imageHeight;
            if (sourceHeight > 0) {
               float aspectRatio = (float)sourceWidth / (float)sourceHeight;
               // 1073741824 is MeasureSpec.EXACTLY; when both sides are exact the spec sizes are
               // used as they are, padding included.
               if (widthMode == 1073741824 && heightMode == 1073741824) {
                  this.setMeasuredDimension(widthSize, heightSize);
                  return;
               }

               // fit the bitmap into the free dimensions, keeping its aspect ratio
               if (widthMode == 0 && heightMode == 0) {
                  width = sourceWidth;
                  height = sourceHeight;
               } else if (widthMode == 0) {
                  width = (int)((float)height * aspectRatio);
               } else if (heightMode == 0) {
                  height = (int)((float)width / aspectRatio);
               } else {
                  // Example: 200x200 free space and a 100x50 image give scales 2 and 4; width is
                  // the smaller, so height becomes 200 / 2 = 100 and the view measures 200x100
                  // plus padding.
                  float widthScale = (float)width / (float)sourceWidth;
                  float availableHeight = (float)height;
                  if (Math.min(widthScale, availableHeight / (float)sourceHeight) == widthScale && aspectRatio > 0.0F) {
                     height = (int)((float)width / aspectRatio);
                  } else {
                     width = (int)(availableHeight * aspectRatio);
                  }
               }

               int totalPadding = this.padding * 2;
               this.setMeasuredDimension(width + totalPadding, height + totalPadding);
               return;
            }
         }
      }

      // Reached with no bitmap or a zero image side.
      this.setMeasuredDimension(0, 0);
   }

   @Override
   public final boolean onTouchEvent(MotionEvent event) {
      int action = event.getAction();
      Paint paint = this.paint;
      LightingColorFilter filter;
      // Action 0 is ACTION_DOWN and applies the tint; 1 (ACTION_UP) and 3 (ACTION_CANCEL) remove
      // it, and any other action goes to the base class.
      if (action != 0) {
         if (action != 1) {
            if (action != 3) {
               return super.onTouchEvent(event);
            }
         } else if (event.getX() >= 0.0F && event.getX() <= (float)this.getMeasuredWidth() && event.getY() >= 0.0F && event.getY() <= (float)this.getMeasuredHeight()) {
            // A click fires only when the release lies within the measured bounds, edges included.
            this.performClick();
         }

         filter = null;
      } else {
         filter = this.dimFilter;
      }

      paint.setColorFilter(filter);
      this.invalidate();
      // Returning true for down, up and cancel keeps this view receiving the rest of the gesture.
      return true;
   }

   public void setPadding(int padding) {
      this.padding = padding;
   }
}
