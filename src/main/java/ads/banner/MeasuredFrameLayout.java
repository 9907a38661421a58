/*
 * FrameLayout that rebuilds both measure specs from their size and mode before handing them to the
 * standard FrameLayout measurement.
 */
package ads.banner;

import android.content.Context;
import android.widget.FrameLayout;

public final class MeasuredFrameLayout extends FrameLayout {
      @Override
      public final void onMeasure(int widthSpec, int heightSpec) {
         int width = MeasureSpec.getSize(widthSpec);
         int height = MeasureSpec.getSize(heightSpec);
         int widthMode = MeasureSpec.getMode(widthSpec);
         int heightMode = MeasureSpec.getMode(heightSpec);
         // A zero size stays zero and any other size passes through unchanged, so an EXACTLY 300
         // width spec is rebuilt as EXACTLY 300.
         int measuredHeight = height;
         if (height == 0) {
            measuredHeight = 0;
         }

         int measuredWidth = width;
         if (width == 0) {
            measuredWidth = 0;
         }

         widthSpec = MeasureSpec.makeMeasureSpec(measuredWidth, widthMode);
         heightSpec = MeasureSpec.makeMeasureSpec(measuredHeight, heightMode);
         super.onMeasure(widthSpec, heightSpec);
      }

      public MeasuredFrameLayout(Context context) {
         super(context);
      }
   }
